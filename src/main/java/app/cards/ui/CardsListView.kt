/*
 * Renders the cards screen from presenter-supplied state and turns user actions into streams the
 * presenter reads. renderViewState picks one of several displays: the full-screen loader, the card
 * carousel, the error panel, or the no-cards or business-unsupported panel. It also sets the
 * pull-to-refresh state. When cards are shown, renderSelectedCardExtraInfo converts the selected
 * card's state into extra text and action buttons, and it runs again on every carousel selection
 * change. Actions leave through the override stream methods, some built from views and some from
 * internal fields that click listeners fill with card ids. setupViews must run before any
 * rendering, because it creates the snackbarRenderer that renderViewState uses.
 */
package app.cards.ui

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.transition.TransitionManager
import app.common.BaseView
import app.common2.toFatalError
import app.device3.EligibilityResult
import app.factories.AppColors
import app.factories.AppStrings
import app.factories.CardOverview as Card
import app.factories.CardTypeMapper
import app.factories.ViewIds
import app.feature3.FeatureRepository
import app.loader.SnackbarController
import app.loader.scrollEvents as observeSelectedItemChange
import app.loading.DebouncedClickListener
import app.loading.ViewClickObservable
import app.loading.bindView
import app.loading.fadeTransition
import com.belleto.mobile.app.cards.CardState2
import com.belleto.mobile.app.cards.list.CardsListRecyclerView
import com.belleto.mobile.business.cards.CardDigitizationState
import com.belleto.mobile.core.ui.widget.OverlayInformationView
import functional.util.CardsFilters
import functional.util.EmptyHolder
import functional.util.Either

/**
 * Keeps the last rendered state in viewState so that selection-driven renders can read
 * cardsDigitizationNotPossible. featureRepository is consulted only to decide whether business
 * customers see the unsupported panel.
 */
class CardsListView(
    private val featureRepository: FeatureRepository
) : BaseView(), WalletPresenterView {
    private val toolbar: Toolbar by bindView(ViewIds.toolbar)
    private val refreshView: SwipeRefreshLayout by bindView(ViewIds.refresh_view)
    private val cardsList: CardsListRecyclerView by bindView(ViewIds.cards_list)
    private val cardPrimaryActionButton: Button by bindView(ViewIds.card_primary_action_button)
    private val cardSecondaryActionButton: Button by bindView(ViewIds.card_secondary_action_button)
    private val extraInfoView: TextView by bindView(ViewIds.extra_info_view)
    private val extraInfoBtn: Button by bindView(ViewIds.extra_info_btn)
    private val promotionContainerView: View by bindView(ViewIds.promotion_container_view)
    private val balanceGroup: View by bindView(ViewIds.balance_group)
    private val balanceView: TextView by bindView(ViewIds.balance_view)
    private val creditGroup: View by bindView(ViewIds.credit_group)
    private val creditView: TextView by bindView(ViewIds.credit_view)
    private val orderCardButton: Button by bindView(ViewIds.order_card_button)
    private val informationView: OverlayInformationView by bindView(ViewIds.information_view)
    private val errorTitleView: TextView by bindView(ViewIds.error_title_view)
    private val errorRetryBtn: Button by bindView(ViewIds.error_retry_btn)
    private val noCardsViews: View by bindView(ViewIds.no_cards_views)
    private val noCardsMessage: TextView by bindView(ViewIds.no_cards_message)
    private val businessCardsNotSupportedViews: View by bindView(ViewIds.business_cards_not_supported_views)
    private val businessViewCardsButton: View by bindView(ViewIds.business_view_cards_button)
    private val fullScreenErrorViews: View by bindView(ViewIds.full_screen_error_views)
    private val fullScreenLoadingView: View by bindView(ViewIds.full_screen_loading_view)

    /**
     * Each of these fields is returned unchanged by one of the override stream methods below; for
     * example, onDeleteCardClicked returns digitizedCardIdSubject. The internal ones are also
     * reachable through the accessor functions at the end of the file.
     */
    internal val digitizedCardIdSubject = m9.c_2.E1<String>()
    internal val cardIdActionSubject = m9.c_2.E1<String>()
    internal val digitizedCardIdRetrySubject = m9.c_2.E1<String>()
    /**
     * Private because CardIdClickListener, nested in this class, is the one writer shown;
     * onCardIdSelected exposes it.
     */
    private val cardIdSelectionSubject = m9.c_2.E1<String>()
    internal val retryCardIdSubject = m9.c_2.E1<String>()

    /**
     * Assigned in setupViews. renderViewState calls dismissSnackbar on it, so rendering before
     * setupViews throws UninitializedPropertyAccessException.
     */
    internal lateinit var snackbarRenderer: SnackbarController
    /**
     * Null until the first renderViewState. While it is null, renderSelectedCardExtraInfo treats
     * the card as having no digitization restriction and leaves informationView untouched.
     */
    private var viewState: CardsListViewState? = null

    override fun renderViewState(viewState: CardsListViewState) {
        this.viewState = viewState
        val root = rootView as ViewGroup
        // Starts a fade so that all the visibility changes below animate together. It has to come
        // before those changes so the starting scene is captured.
        TransitionManager.beginDelayedTransition(root, fadeTransition)

        // Every full-screen panel is hidden first, so only the one chosen by the branches below
        // ends up visible; the branch conditions never select two of them for the same state.
        noCardsViews.visibility = View.GONE
        businessCardsNotSupportedViews.visibility = View.GONE
        fullScreenErrorViews.visibility = View.GONE
        fullScreenLoadingView.visibility = View.GONE

        setPromotionVisibility(viewState.isBioWalletUpdatePromotionShown)

        // Counts both a null cards pair and an empty list as empty, because isNullOrEmpty also
        // accepts the null from the safe call.
        val isLoadingAndCardsEmpty = viewState.isLoading && viewState.cards?.first.isNullOrEmpty()

        // True before any result has arrived, whatever the loading flag says. Example: cards =
        // null, cardsQueryError = null and isLoading = false still shows the full-screen loader.
        val isInitialLoading = viewState.cards == null && viewState.cardsQueryError == null

        if (isLoadingAndCardsEmpty || isInitialLoading) {
            // Initial loader, pull to refresh is not allowed here
            fullScreenLoadingView.visibility = View.VISIBLE
            // The full-screen loader takes the place of the swipe spinner, so the layout is
            // neither refreshing nor pullable.
            refreshView.isRefreshing = false
            refreshView.isEnabled = false

        } else if (viewState.isLoading) {
            // Cards or an error are already on screen, so a reload shows the swipe spinner on top
            // of them.
            refreshView.isRefreshing = true
            refreshView.isEnabled = true
        } else {
            refreshView.isRefreshing = false
            refreshView.isEnabled = true
        }

        // Applied last so that the state's flag overrides whichever of the three cases above ran.
        if (!viewState.isSwipeToRefreshEnabled) {
            refreshView.isRefreshing = false
            refreshView.isEnabled = false
        }

        val isBusinessCustomer = viewState.isBusinessCustomer
        val cards = viewState.cards
        val cardsQueryError = viewState.cardsQueryError

        when {
            // A non-empty list wins even when a query error is present: the cards stay on screen
            // and the error appears only in a snackbar.
            cards != null && cards.first.isNotEmpty() -> {
                renderCardsList(cards)
                if (cardsQueryError != null) {
                    val errorMessage = errorMessageOf(cardsQueryError)
                    snackbarRenderer.show(snackbarConfigurator = { configuration ->
                        configuration.message = errorMessage

                    }, presentationCustomizer = { transientBottomBar ->
                        val messageId = com.google.android.material.R.id.snackbar_text
                        transientBottomBar.view.findViewById<TextView>(messageId)?.apply {
                            // Lets a multi-line message show in full. For example, two error
                            // strings joined by a newline give lines().size = 2, so two lines are
                            // allowed.
                            maxLines = errorMessage.lines().size
                        }
                    })
                }
            }
            // Reached with no cards (null or empty) and nothing loading. Every loading case
            // without cards was already handled by the full-screen loader.
            viewState.isLoading.not() -> {
                // No cards to show and nothing is loading
                toolbar.setTitle(AppStrings.cards_list_title)
                cardsList.visibility = View.INVISIBLE

                extraInfoView.visibility = View.INVISIBLE
                extraInfoView.text = ""

                extraInfoBtn.visibility = View.GONE
                extraInfoBtn.setOnClickListener(null)

                cardPrimaryActionButton.visibility = View.GONE
                cardPrimaryActionButton.setOnClickListener(null)

                cardSecondaryActionButton.visibility = View.GONE
                cardSecondaryActionButton.setOnClickListener(null)

                when {
                    // An error takes precedence over an empty result.
                    cardsQueryError != null -> {
                        fullScreenErrorViews.visibility = View.VISIBLE
                        errorTitleView.text = errorMessageOf(cardsQueryError)
                    }
                    cards != null -> {
                        // Business customers see the unsupported panel unless the corporate
                        // feature flag is on; everyone else sees the plain no-cards panel.
                        if (isBusinessCustomer && !featureRepository.isEnabled("feature_cards_corporate")) {
                            businessCardsNotSupportedViews.visibility = View.VISIBLE
                        } else {
                            noCardsViews.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
        // Clears a snackbar left from an earlier error once a state without an error arrives. A
        // state that carries an error leaves any snackbar already on screen in place.
        if (cardsQueryError == null) {
            snackbarRenderer.dismissSnackbar()
        }
    }

    /**
     * A Right value holds message lines, which are joined one per line, e.g. ["A","B"] becomes
     * "A\nB". A blank join, including one from an empty list, falls back to the general error
     * text. A Left value holds a Throwable, which is mapped through toFatalError to a user-facing
     * string resource.
     */
    private fun errorMessageOf(error: Either<Throwable, List<String>>): String {
        val context = requireContext()
        val generalErrorMsgResId = AppStrings.error_general_error
        return when (error) {
            is Either.Right -> error.right.joinToString(separator = "\n").ifBlank { context.getString(generalErrorMsgResId) }
            is Either.Left -> context.getString(error.left.toFatalError().userDisplayedMessage)
        }
    }

    /**
     * A position is accepted only if it is not Spinner.INVALID_POSITION and is below the list
     * size.
     */
    private fun isValidCardIndex(list: List<Card>, index: Int) = index != Spinner.INVALID_POSITION && index < list.size

    /**
     * The Pair carries the new list and an optional DiffUtil result, and setItems receives both.
     */
    private fun renderCardsList(pair: Pair<List<Card>, DiffUtil.DiffResult?>) {
        val listView = cardsList
        listView.visibility = View.VISIBLE
        listView.setItems(pair)

        // Waits until the list is laid out and then renders the selected card
        fun scheduleSelectedItem(list: List<Card>) {

            listView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    listView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // The position is read again after layout. If it is still invalid, no extra
                    // info is rendered for this list.
                    val currentIndex = listView.selectedPosition
                    if (isValidCardIndex(list, currentIndex)) {
                        renderSelectedCardExtraInfo(list[currentIndex])
                    }
                }
            })
        }

        val cardList = pair.first
        val currentIndex = listView.selectedPosition
        // A position that already fits the new list is rendered at once; otherwise rendering waits
        // for the next layout pass.
        if (isValidCardIndex(cardList, currentIndex)) {
            renderSelectedCardExtraInfo(cardList[currentIndex])
        } else {
            scheduleSelectedItem(cardList)
        }
    }

    private fun setPromotionVisibility(isVisible: Boolean) {
        promotionContainerView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * First resets every per-card control, then fills in text and buttons from the card. The
     * checks run in this order: NOT_ACTIVATED, then BLOCKED. After that, and only when no
     * digitization restriction is known, come digitizing, retryable provisioning, digitization
     * state, Google Pay and eligibility. It is called from renderCardsList and on each selection
     * change subscribed in setupViews.
     */
    fun renderSelectedCardExtraInfo(card: Card) {
        val context = requireContext()

        val viewStateLocal = viewState
        // True when the last state has no digitization restriction, or when no state has been
        // rendered yet. The digitization branch below is evaluated only in that case.
        val fallbackError = viewStateLocal?.cardsDigitizationNotPossible == null

        toolbar.setTitle(CardTypeMapper.getCardTypeLabelRes(card.type))

        TransitionManager.beginDelayedTransition(rootView as ViewGroup, fadeTransition)

        extraInfoView.visibility = View.INVISIBLE
        extraInfoView.text = ""

        extraInfoBtn.visibility = View.GONE
        extraInfoBtn.setOnClickListener(null)

        cardPrimaryActionButton.visibility = View.GONE
        cardPrimaryActionButton.setOnClickListener(null)

        cardSecondaryActionButton.visibility = View.GONE
        cardSecondaryActionButton.setOnClickListener(null)

        when (card.cardState) {
            CardState2.NOT_ACTIVATED -> {
                // A not-activated card that cannot be activated gets neither a button nor any
                // text.
                if (card.isActivatable) {
                    val buttonText = context.getString(AppStrings.card_not_activated_extra_info_btn)

                    cardSecondaryActionButton.visibility = View.VISIBLE
                    cardSecondaryActionButton.text = buttonText
                    cardSecondaryActionButton.isEnabled = true
                    cardSecondaryActionButton.setOnClickListener(CardIdClickListener(this, card))

                }
            }
            CardState2.BLOCKED -> {
                val text = context.getString(AppStrings.card_blocked_extra_info)

                // Called whenever a warning text is shown: here for blocked cards, and in
                // showActive for low or exhausted tokens.
                CardsFilters.onWarningShown()
                extraInfoView.visibility = View.VISIBLE
                extraInfoView.text = text
            }
            else -> {
                if (fallbackError) {
                    when {
                        // A card that is already digitizing, or that may retry provisioning, is
                        // handled before its digitizationState is examined.
                        card.isDigitizing -> {
                            showDigitizationInProgress(card)
                        }
                        card.canRetryProvisioning -> {
                            showProvisionRetry(card)
                        }
                        // Cards marked for deletion or suspended skip this branch and fall through
                        // to the Google Pay and eligibility checks.
                        card.isDigitizable &&
                            card.digitizationState != CardDigitizationState.MARKED_FOR_DELETION &&
                            card.digitizationState != CardDigitizationState.SUSPENDED -> {
                            when (card.digitizationState) {

                                CardDigitizationState.DIGITIZATION_STARTED,
                                CardDigitizationState.DIGITIZED,
                                CardDigitizationState.PROVISIONED -> {
                                    showDigitizationInProgress(card)
                                }
                                CardDigitizationState.PROVISION_FAILED -> {
                                    showProvisionRetry(card)
                                }
                                // Only ACTIVE goes on to inspect remaining payment tokens, which
                                // happens in showActive.
                                CardDigitizationState.ACTIVE -> {
                                    showActive(card)
                                }
                                CardDigitizationState.UNKNOWN -> {
                                    // The expression's value is discarded, so an UNKNOWN state
                                    // renders no extra text or buttons.
                                    EmptyHolder
                                }
                                else -> {
                                    // Any digitization state that is neither listed above nor
                                    // excluded by the branch condition throws. A new
                                    // CardDigitizationState value that can reach this point
                                    // therefore needs its own case here.
                                    throw IllegalStateException("Not renderable state: ${card.digitizationState}")
                                }
                            }
                        }
                        card.isAddedToGooglePay -> {
                            val text = context.resources.getString(AppStrings.cards_list_addded_to_google_pay)
                            extraInfoView.visibility = View.VISIBLE
                            extraInfoView.text = text
                        }
                        card.isEligibleForDigitization -> {
                            val buttonText = context.getString(AppStrings.wallet_onboarding_enable_mobile_contactless)

                            cardSecondaryActionButton.visibility = View.VISIBLE
                            cardSecondaryActionButton.text = buttonText
                            cardSecondaryActionButton.isEnabled = true
                            cardSecondaryActionButton.setOnClickListener(CardDetailsClickListener(this, card))
                        }
                        else -> {
                            // Not eligible for digitization
                            val text = context.getString(AppStrings.card_not_eligible_for_digitization_extra_info)
                            extraInfoView.visibility = View.VISIBLE
                            extraInfoView.text = text
                        }
                    }
                }
            }
        }

        // The overlay is updated only after a state has been rendered; while viewState is null it
        // keeps its current visibility.
        if (viewStateLocal != null) {
            val cardsDigitizationNotPossible = viewStateLocal.cardsDigitizationNotPossible
            // Shown only for cards eligible for digitization whose restriction pair has true as
            // its second value. The first value picks the reason text, and reasons not listed fall
            // back to the generic text.
            if (card.isEligibleForDigitization &&
                cardsDigitizationNotPossible != null &&
                cardsDigitizationNotPossible.second) {
                informationView.visibility = View.VISIBLE
                val resources = context.resources
                val infoText = when (cardsDigitizationNotPossible.first) {
                    EligibilityResult.IneligibleReason.NO_BIOMETRICS -> {
                        resources.getString(AppStrings.wallet_not_eligible_reason_no_biometrics)
                    }
                    EligibilityResult.IneligibleReason.NO_HCE -> {
                        resources.getString(AppStrings.wallet_not_eligible_reason_no_hce)
                    }
                    EligibilityResult.IneligibleReason.NO_NFC -> {
                        resources.getString(AppStrings.wallet_not_eligible_reason_no_nfc)
                    }
                    EligibilityResult.IneligibleReason.OS_API_LEVEL -> {
                        resources.getString(AppStrings.wallet_not_eligible_reason_os_api_level)
                    }
                    EligibilityResult.IneligibleReason.ROOTED -> {
                        resources.getString(AppStrings.wallet_not_eligible_reason_rooted)
                    }
                    else -> {
                        resources.getString(AppStrings.wallet_not_eligible_reason_other)
                    }
                }
                val buttonText = resources.getString(AppStrings.wallet_not_eligible_acknowledge)
                // Clicks on this action button form the stream returned by onAddToWalletClicks.
                informationView.setInformation(
                    informationText = infoText,
                    action = OverlayInformationView.Footer.Action(buttonText))
            } else {
                // INVISIBLE rather than GONE, so the overlay keeps its layout space.
                informationView.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Shows the in-progress text plus an extra info button wired to CardPaymentClickListener.
     * showActive also uses it when tokens are not critically low.
     */
    private fun showDigitizationInProgress(card: Card) {
        val context = requireContext()
        val text = context.getString(AppStrings.wallet_digitization_in_progress_info)
        val buttonText = context.getString(AppStrings.wallet_digitization_in_progress_btn)
        if (buttonText != null) {
            extraInfoBtn.visibility = View.VISIBLE
            extraInfoBtn.text = buttonText
            extraInfoBtn.setOnClickListener(CardPaymentClickListener(this, card))
        }
        extraInfoView.visibility = View.VISIBLE
        extraInfoView.text = text
    }

    /**
     * The retry label goes on the secondary button, and the second string becomes the extra info
     * text.
     */
    private fun showProvisionRetry(card: Card) {
        val context = requireContext()
        val mainText = context.getString(AppStrings.wallet_card_provision_retry)
        val buttonText = context.getString(AppStrings.wallet_card_provision_retry_info)
        cardSecondaryActionButton.visibility = View.VISIBLE
        cardSecondaryActionButton.text = mainText
        cardSecondaryActionButton.isEnabled = true
        cardSecondaryActionButton.setOnClickListener(CardLimitClickListener(this, card))

        if (buttonText != null) {
            extraInfoView.visibility = View.VISIBLE
            extraInfoView.text = buttonText
        }
    }

    private fun showActive(card: Card) {
        // Reached only for ACTIVE cards. checkNotNull throws IllegalStateException if such a card
        // has no remainingPaymentTokens.
        val remainingPaymentTokens = checkNotNull(card.remainingPaymentTokens)
        val context = requireContext()
        val resources = context.resources
        // Tokens that are not critically low reuse the in-progress display and return early, so
        // the primary button is never set up.
        if (!remainingPaymentTokens.isCriticallyLow) {
            showDigitizationInProgress(card)
            return
        }

        val showDeleteButton: Boolean
        // Example: initialized with count 0 shows the no-token warning and a disabled primary
        // button. Initialized with count 3 and a specified count shows the low-token text with "3"
        // and an enabled button. Uninitialized shows no text but an enabled button.
        if (remainingPaymentTokens.isInitialized) {
            if (remainingPaymentTokens.count == 0) {
                val text = resources.getString(AppStrings.wallet_no_suk)

                CardsFilters.onWarningShown()
                extraInfoView.visibility = View.VISIBLE
                extraInfoView.text = text
                showDeleteButton = false
            } else {
                if (remainingPaymentTokens.isCountSpecified) {
                    val text = resources.getString(AppStrings.wallet_low_suk, remainingPaymentTokens.count.toString())
                    CardsFilters.onWarningShown()
                    extraInfoView.visibility = View.VISIBLE
                    extraInfoView.text = text
                }
                showDeleteButton = true
            }
        } else {
            showDeleteButton = true
        }

        val deleteButtonText = resources.getString(AppStrings.wallet_pay_btn)
        cardPrimaryActionButton.visibility = View.VISIBLE
        cardPrimaryActionButton.text = deleteButtonText
        // The primary button is always visible on this path; only its enabled state depends on the
        // token count.
        cardPrimaryActionButton.isEnabled = showDeleteButton
        cardPrimaryActionButton.setOnClickListener(CardRemoveClickListener(this, card))
    }

    /**
     * Must run before renderViewState. It creates the snackbar controller, styles the refresh
     * layout, and subscribes renderSelectedCardExtraInfo to carousel selection changes.
     */
    override fun setupViews() {
        val snackbarRenderer = SnackbarController(rootView)
        // Registers the controller's dismissSnackbar with addDisposable alongside the view's other
        // subscriptions.
        addDisposable(f40.d_2.c(snackbarRenderer::dismissSnackbar))
        this.snackbarRenderer = snackbarRenderer

        refreshView.run {
            // Moves the spinner's end position to half the current offset, e.g. 128 px becomes 64
            // px; true requests scaling of the indicator.
            setProgressViewEndTarget(true, progressViewEndOffset / 2)
            setColorSchemeResources(AppColors.refresh_color_primary, AppColors.refresh_color_secondary)
        }

        toolbar.setTitle(AppStrings.cards_list_title)

        // Every selection change in the carousel re-renders the extra info for the newly selected
        // card.
        addDisposable(cardsList.observeSelectedItemChange<Card>().b1 { renderSelectedCardExtraInfo(it) })

        noCardsMessage.apply {
            // 1 is the uniform auto-size mode (TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM), so the
            // message shrinks to fit its bounds.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this, 1)
            val context = requireContext()
            text = SpannableStringBuilder().apply {
                append(context.getString(AppStrings.no_cards_message))
                val instruction = context.getString(AppStrings.no_cards_message_highlight)
                // The highlighted instruction, and the newline before it, are appended only when
                // the instruction string is not blank.
                if (instruction.isNotBlank()) {
                    append('\n')
                    val span = ForegroundColorSpan(d0.a_2.d(context, AppColors.no_cards_message_highlight))
                    // offset records where the instruction starts, so the colour span covers
                    // exactly the instruction. For example, a 20-character message plus the
                    // newline puts offset at 21.
                    val offset = length
                    append(instruction)
                    setSpan(span, offset, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }.let {
                // Copied into an immutable SpannedString before being set as the text.
                SpannedString(it)
            }
        }
    }

    override fun onAddToWalletClicks(): b40.o_2<Unit> = informationView.actionClicks()

    /**
     * Card detail clicks come straight from the carousel and carry the Card itself rather than an
     * id.
     */
    override fun onCardDetailsLoaded(): b40.o_2<Card> = cardsList.cardDetailsClicks()

    override fun onDigitizedCardSelected(): b40.o_2<String> = digitizedCardIdRetrySubject

    override fun onOrderCardClicked(): b40.o_2<Unit> = ViewClickObservable(businessViewCardsButton)

    override fun onDeleteCardClicked(): b40.o_2<String> = digitizedCardIdSubject

    /**
     * Built from three sources: a stream from refreshView, the full-screen retry button's clicks,
     * and the snackbar's action clicks. Because it reads snackbarRenderer, it must only be called
     * after setupViews.
     */
    override fun onCloseClicked(): b40.o_2<Unit> = b40.o_2.y0(
            j9.a_2.a(refreshView),
            ViewClickObservable(errorRetryBtn),
            snackbarRenderer.observeActionClicks())

    override fun onCardIdSelected(): b40.o_2<String> = cardIdSelectionSubject

    override fun onLinkClicked(): b40.o_2<Unit> = ViewClickObservable(promotionContainerView)

    override fun onRetryClicked(): b40.o_2<Unit> = ViewClickObservable(orderCardButton)

    override fun onTokenSelected(): b40.o_2<String> = cardIdActionSubject

    override fun onCardSelected(): b40.o_2<String> = retryCardIdSubject

    private class CardIdClickListener(
        private val cardsListView: CardsListView,
        private val card: Card
    ) : DebouncedClickListener() {

        /**
         * Sends the id of the card captured when the listener was created, so a later selection
         * change does not alter which id is sent.
         */
        override fun onDebouncedClick(view: View) {
            cardsListView.cardIdSelectionSubject.c(card.id)
        }
    }
}

// The list's click listeners reach the view's streams and its snackbar through these.
internal fun cardIdActionSubjectOf(view: CardsListView) = view.cardIdActionSubject
internal fun retryCardIdSubjectOf(view: CardsListView) = view.retryCardIdSubject
internal fun digitizedCardIdRetrySubjectOf(view: CardsListView) = view.digitizedCardIdRetrySubject
internal fun digitizedCardIdSubjectOf(view: CardsListView) = view.digitizedCardIdSubject
/**
 * Returns the snackbarRenderer field, so calling it before setupViews throws
 * UninitializedPropertyAccessException.
 */
internal fun cardsListViewOf(view: CardsListView) = view.snackbarRenderer
internal fun contextOf(view: CardsListView) = view.requireContext()
