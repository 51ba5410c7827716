/*
 * Renders one card's detail screen from a CardDetailsViewState and exposes taps on its views as Rx
 * streams. setUpViews runs first: it creates the snackbar controller, links toolbar elevation to
 * scrolling and sets up the refresh spinner. After that, renderViewState redraws the whole screen
 * from each state. It sets the visibility and content of the status row, delivery and expiry info,
 * the contactless and internet shopping toggles, the digitized-card and wallet sections and the
 * spending limits, using the card's state, the card's own flags and string-keyed feature flags. It
 * ends by showing at most one snackbar or dismissing it. Only firstRender and snackbarRenderer
 * keep state between calls.
 */
package app.card

import app.cards.BranchStatus as DeliveryLocation
import app.common.BaseView
import app.factories.CardTypeMapper as CardTypeRenderer
import app.factories.R
import app.feature3.FeatureRepository
import app.loader.SnackbarController
import app.loader.SnackbarHost
import app.loader.SnackbarMessage
import app.loading.bindView
import app.loading.bindViews
import com.jakewharton.rxbinding3.view.clicks
import app.loading.elevateWhenScrolling
import app.loading.formatDecimal
import app.loading.getFadeTransition
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.transition.TransitionManager
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.belleto.mobile.app.cards.CardLayout
import com.belleto.mobile.business.cards.CardLimitService
import com.belleto.mobile.business.cards.CardLimitValidity
import com.belleto.mobile.business.cards.CardState
import com.belleto.mobile.core.ui.widget.EnableSettingView
import com.belleto.mobile.core.ui.widget.InformationSettingView
import com.belleto.mobile.core.ui.widget.MatchContentLoadingView
import com.belleto.mobile.core.ui.widget.OnOffSettingView
import functional.util.Either
import io.reactivex.Observable
import io.reactivex.disposables.Disposables
import app.common2.toFatalError

/**
 * featureRepository answers the string-keyed feature flags checked during rendering. backClicks is
 * merged with the toolbar's navigation taps in onRetryClick.
 */
class CardDetailsFragment(
    private val featureRepository: FeatureRepository,
    private val backClicks: Observable<Unit>
) : BaseView(),
    CardDetailsView,
    SnackbarHost {

    private val toolbarLayout by bindView<AppBarLayout>(R.id.toolbarLayout)
    private val toolbar by bindView<Toolbar>(R.id.toolbar)
    private val refreshView by bindView<SwipeRefreshLayout>(R.id.refreshView)
    private val scrollView by bindView<NestedScrollView>(R.id.scrollView)
    private val contentView by bindView<ViewGroup>(R.id.contentView)
    private val cardView by bindView<CardLayout>(R.id.cardView)
    private val cardStateView by bindView<OnOffSettingView>(R.id.cardStateView)
    private val contactlessView by bindView<OnOffSettingView>(R.id.contactlessView)
    private val internetShoppingView by bindView<OnOffSettingView>(R.id.internetShoppingView)
    private val tokenControlView by bindView<InformationSettingView>(R.id.tokenControlView)
    /**
     * Marks the start and end of the digitized-card section, and both get the same visibility in
     * renderViewState.
     */
    private val digitizedCardGroupViews by bindViews<View>(R.id.digitizedCardGroupBegin, R.id.digitizedCardGroupEnd)
    private val mobileContactlessView by bindView<OnOffSettingView>(R.id.mobileContactlessView)
    private val digitalCardCopyNumberView by bindView<InformationSettingView>(R.id.digitalCardCopyNumberView)
    private val offlinePaymentsRemainingView by bindView<InformationSettingView>(R.id.offlinePaymentsRemainingView)
    private val defaultContactlessCardView by bindView<EnableSettingView>(R.id.defaultContactlessCard)
    /**
     * Start and end markers of the wallet section, toggled together from isGooglePayVisible.
     */
    private val googlePayGroupViews by bindViews<View>(R.id.googlePayGroupBegin, R.id.googlePayGroupEnd)
    private val googlePayToggleView by bindView<OnOffSettingView>(R.id.googlePayToggleView)
    private val addToGooglePayButtonContainer by bindView<View>(R.id.addToGooglePayButtonContainer)
    private val addToGooglePayButton by bindView<View>(R.id.googlePayAddToWalletButton)
    private val addToGooglePayButtonLoadingView by bindView<MatchContentLoadingView>(R.id.addToGooglePayLoadingView)
    private val googlePayDefaultCardButton by bindView<EnableSettingView>(R.id.googlePayDefaultCardView)
    private val orderCardButton by bindView<Button>(R.id.orderPinBtn)
    private val replaceCardButton by bindView<View>(R.id.replaceBtn)
    private val deliveryLocationInfoView by bindView<InformationSettingView>(R.id.deliveryLocationInfoView)
    private val expirationInfoView by bindView<InformationSettingView>(R.id.expirationInfoView)
    /**
     * Start and end markers of the limits section, toggled together depending on whether any limit
     * is shown.
     */
    private val limitsGroupViews: List<View> by bindViews<View>(R.id.limitsGroupBegin, R.id.limitsGroupEnd)
    private val limitManagementBtn by bindView<TextView>(R.id.btnManageLimits)
    private val limitStorePaymentView by bindView<InformationSettingView>(R.id.limitStorePaymentView)
    private val limitAtmWithdrawalView by bindView<InformationSettingView>(R.id.limitATMWithdrawalView)
    private val limitAtmPaymentView by bindView<InformationSettingView>(R.id.limitATMPaymentView)
    private val pinReminderView by bindView<InformationSettingView>(R.id.pinReminderView)

    /**
     * Assigned in setUpViews and read by onLimitsClick and by the snackbar code at the end of
     * renderViewState. Both need setUpViews to have run first, because reading an unassigned
     * lateinit property throws in Kotlin.
     */
    override lateinit var snackbarRenderer: SnackbarController

    /**
     * Stays true until a state carrying a card has been rendered. This skips the fade transition
     * for the first content and for every card-less state that comes before it.
     */
    private var firstRender: Boolean = true


    override fun onSettingsClick(): Observable<Unit> = addToGooglePayButton.clicks()

    override fun onBlockCardClick(): Observable<Unit> = internetShoppingView.clicks()

    override fun onRemoveCardClick(): Observable<Unit> = limitManagementBtn.clicks()

    override fun onCloseClick(): Observable<Unit> = tokenControlView.clicks()

    override fun onNotificationsClick(): Observable<Unit> = contactlessView.clicks()

    /**
     * Emits for both the constructor's backClicks and the toolbar navigation icon.
     */
    override fun onRetryClick(): Observable<Unit> = Observable.merge(backClicks, toolbar.navigationClicks())

    override fun onDetailsClick(): Observable<Unit> = googlePayToggleView.clicks()

    /**
     * Reads snackbarRenderer when called. Only the card-query error snackbar in renderViewState is
     * given an action label (general_retry), so that is the snackbar action expected here.
     */
    override fun onLimitsClick(): Observable<Unit> =
        Observable.merge(
            /* Refresh initiated by SwipeRefreshLayout */
            refreshView.refreshes(),
            /* Refresh initiated by Snackbar's "Retry" button click */
            snackbarRenderer.observeActionClicks()
        )

    /**
     * Order and replace button taps arrive on one stream, and a subscriber cannot tell them apart.
     */
    override fun onPinClick(): Observable<Unit> = orderCardButton.clicks().mergeWith(replaceCardButton.clicks())

    override fun onFreezeClick(): Observable<Unit> = mobileContactlessView.clicks()

    override fun onReplaceCardClick(): Observable<Unit> = defaultContactlessCardView.clicks()

    override fun onCancelClick(): Observable<Unit> = googlePayDefaultCardButton.clicks()

    override fun onActivateClick(): Observable<Unit> = cardStateView.clicks()

    override fun setUpViews() {
        val view = requireView()

        // The controller is tied to this view. The disposable added next dismisses any open
        // snackbar when it is disposed, so a snackbar is not left showing after the view's
        // disposables are released.
        val snackbarController = SnackbarController(view)
        addDisposable(Disposables.fromAction { snackbarController.dismissSnackbar() })
        snackbarRenderer = snackbarController

        toolbarLayout.elevateWhenScrolling(scrollView)

        // Pulls the spinner's resting position up to three quarters of its current end offset. For
        // example, an offset of 201 px gives 150.75, which toInt truncates to 150. The true
        // argument makes the spinner scale as it comes into view.
        refreshView.setProgressViewEndTarget(true, (refreshView.progressViewEndOffset * 0.75f).toInt())
        refreshView.setColorSchemeResources(app.factories.R.color.spinner_1, app.factories.R.color.spinner_2)
    }

    /**
     * Runs with the context as receiver, so getString and resources below resolve against it. The
     * whole card section is skipped when viewState.card is null, but the snackbar logic at the end
     * always runs.
     */
    override fun renderViewState(viewState: CardDetailsViewState) = with(requireContext()) {
        // Fades changes inside contentView from the second card render onward; the first card
        // render is applied without animation.
        if (!firstRender) {
            TransitionManager.beginDelayedTransition(contentView, getFadeTransition())
        }
        val card = viewState.card
        if (card != null) {
            // The toolbar title is the card_details_title format filled in with the label resource
            // mapped from the card type.
            val cardTypeName = getString(CardTypeRenderer.getCardTypeLabelRes(card.type))
            toolbar.title = getString(R.string.card_details_title, cardTypeName)

            cardView.setCard(card.cardId, card.number, card.cardHolderName, card.status, card.artUrl, card.foregroundColor)

            // The spinner follows the card query loading flag on every render, so it stops once
            // the query is no longer loading.
            val isRefreshing = viewState.isCardQueryLoading
            refreshView.setRefreshing(isRefreshing)

            val isStateChanging = viewState.isCardStateChangeLoading

            // Each branch sets the status row, the order button, the delivery row, the token
            // control row and the replace button. Any other CardState goes to else and leaves
            // these views as the previous render set them.
            when (card.state) {
                CardState.ACTIVE -> {
                    val enabled = card.isStatusChangeAllowed
                    val status = getString(R.string.card_detail_active)
                    // takeIf gives true when status change is allowed and null otherwise. For
                    // example, isStatusChangeAllowed = false gives null, so the checked value is
                    // never false here.
                    val showBlocked = enabled.takeIf { card.isStatusChangeAllowed }
                    val isReplaceable = card.replaceable

                    cardStateView.isVisible = true
                    cardStateView.setTexts(description = status, checked = showBlocked)
                    cardStateView.isClickable = enabled

                    orderCardButton.isVisible = false
                    // UnknownBranch hides the delivery row, Branch shows the branch name, and
                    // NoBranch shows the home-address text. The same mapping repeats in the
                    // BLOCKED and NOT_ISSUED branches.
                    when (val deliveryLocation: DeliveryLocation = card.deliveryLocation) {
                        is DeliveryLocation.UnknownBranch -> {
                            deliveryLocationInfoView.isVisible = false
                        }
                        is DeliveryLocation.Branch -> {
                            deliveryLocationInfoView.isVisible = true
                            deliveryLocationInfoView.setContent(deliveryLocation.branchName)
                        }
                        DeliveryLocation.NoBranch -> {
                            deliveryLocationInfoView.isVisible = true
                            deliveryLocationInfoView.setContent(deliveryLocationInfoView.context.getString(R.string.card_delivered_to_home_address))
                        }
                    }
                    // The token control row can appear only for active cards while
                    // feature_card_token_management is on; every other branch hides it.
                    tokenControlView.isVisible = featureRepository.isEnabled("feature_card_token_management")

                    replaceCardButton.isVisible = isReplaceable
                }
                CardState.BLOCKED -> {
                    val enabled = card.isStatusChangeAllowed
                    val status = getString(R.string.card_detail_unblock)
                    // Checked is false when status change is allowed and null otherwise, so a
                    // blocked card never shows the row as checked.
                    val isActive = false.takeIf { card.isStatusChangeAllowed }
                    // The order button shows if the card is replaceable or blocked-card ordering
                    // is enabled. Its label prefers the replace text. For example, replaceable =
                    // false with ordering enabled shows card_detail_order_card.
                    val isBlockedCardOrderingEnabled = card.replaceable || card.blockedCardOrderingEnabled
                    val orderBtnLabelRes = if (card.replaceable)
                        R.string.card_detail_replace_card
                    else
                        R.string.card_detail_order_card


                    cardStateView.isVisible = true
                    cardStateView.setTexts(description = status, checked = isActive)
                    cardStateView.isClickable = enabled

                    orderCardButton.isVisible = isBlockedCardOrderingEnabled
                    orderCardButton.setText(orderBtnLabelRes)

                    when (val deliveryLocation: DeliveryLocation = card.deliveryLocation) {
                        is DeliveryLocation.UnknownBranch -> {
                            deliveryLocationInfoView.isVisible = false
                        }
                        is DeliveryLocation.Branch -> {
                            deliveryLocationInfoView.isVisible = true
                            deliveryLocationInfoView.setContent(deliveryLocation.branchName)
                        }
                        DeliveryLocation.NoBranch -> {
                            deliveryLocationInfoView.isVisible = true
                            deliveryLocationInfoView.setContent(deliveryLocationInfoView.context.getString(R.string.card_delivered_to_home_address))
                        }
                    }
                    tokenControlView.isVisible = false
                    replaceCardButton.isVisible = false
                }
                CardState.NOT_ISSUED -> {
                    val enabled = false
                    val status = getString(R.string.card_detail_not_issued)
                    // A card that is not issued shows only a status text, with a null checked
                    // value, and the row cannot be clicked.
                    val isActive = null

                    cardStateView.isVisible = true
                    cardStateView.setTexts(description = status, checked = isActive)
                    cardStateView.isClickable = enabled

                    orderCardButton.isVisible = false

                    when (val deliveryLocation = card.deliveryLocation) {
                        is DeliveryLocation.UnknownBranch -> {
                            deliveryLocationInfoView.isVisible = false
                        }
                        is DeliveryLocation.Branch -> {
                            deliveryLocationInfoView.isVisible = true
                            deliveryLocationInfoView.setContent(deliveryLocation.branchName)
                        }
                        DeliveryLocation.NoBranch -> {
                            deliveryLocationInfoView.isVisible = true
                            deliveryLocationInfoView.setContent(deliveryLocationInfoView.context.getString(R.string.card_delivered_to_home_address))
                        }
                    }
                    tokenControlView.isVisible = false
                    replaceCardButton.isVisible = false
                }
                CardState.UNKNOWN -> {
                    val enabled = false
                    // UNKNOWN hides the status row and clears its texts, and hides every other
                    // view the other branches set.
                    val status = null
                    val isActive = null

                    cardStateView.isVisible = false
                    cardStateView.setTexts(description = status, checked = isActive)
                    cardStateView.isClickable = enabled

                    orderCardButton.isVisible = false
                    deliveryLocationInfoView.isVisible = false
                    tokenControlView.isVisible = false
                    replaceCardButton.isVisible = false
                }
                else -> {}
            }
            // Applied after the when for every state, so a pending state change disables the
            // status row and shows its loading indicator whatever the branch.
            cardStateView.isEnabled = !isStateChanging
            cardStateView.setLoading(isStateChanging)

            val isActive = card.state == CardState.ACTIVE
            val deliveryLocation = card.deliveryLocation
            // The expiry row is filled for every card but shown only for active ones.
            expirationInfoView.setContent(card.expiry.formatted)
            expirationInfoView.isVisible = isActive

            // Branch passes its branch name into the to_branch text and NoBranch uses the by_post
            // text. UnknownBranch goes to else and gets the not_renewed text.
            expirationInfoView.description = when (deliveryLocation) {
                is DeliveryLocation.Branch -> resources.getString(R.string.card_details_expiration_delivery_info_to_branch, deliveryLocation.branchName)
                DeliveryLocation.NoBranch -> resources.getString(R.string.card_details_expiration_delivery_info_by_post)
                else -> resources.getString(R.string.card_details_expiration_delivery_info_not_renewed)
            }

            // The reminder row needs both the card's pinReminderAllowed and
            // feature_card_pin_reminder. It does not depend on the card state.
            val isPinReminderAllowed = card.pinReminderAllowed && featureRepository.isEnabled("feature_card_pin_reminder")
            setPinReminderVisible(isPinReminderAllowed)

            val isContactlessChangeLoading = viewState.isContactlessChangeLoading
            val isContactlessEnabled = card.contactlessEnabled
            // The toggle shows only for active cards that have contactless, and whether it can be
            // clicked comes from contactlessChangeAllowed.
            val isContactlessVisible = card.state == CardState.ACTIVE && card.contactless
            val isContactlessClickable = card.contactlessChangeAllowed
            if (isContactlessVisible) {
                // Enabled is checked before loading, so an enabled card keeps its text during a
                // change. A disabled card shows an empty description while a change loads. For
                // example, enabled = false with loading = true gives "".
                val contactlessDescription = when {
                    isContactlessEnabled -> getString(R.string.card_details_feature_enabled_description)
                    isContactlessChangeLoading -> ""
                    else -> getString(R.string.card_details_feature_disabled_description)
                }
                contactlessView.isClickable = isContactlessClickable
                contactlessView.isVisible = true
                // Checked is null when the change is not allowed. For example, enabled = true but
                // not clickable gives null.
                contactlessView.setTexts(description = contactlessDescription, checked = isContactlessEnabled.takeIf { isContactlessClickable })
            } else {
                // When hidden, the toggle is reset to clickable, with no description and
                // unchecked.
                contactlessView.isClickable = true
                contactlessView.isVisible = false
                contactlessView.setTexts(description = null, checked = false)
            }
            // Enabled and loading are set even while hidden, so a change in progress always
            // disables the toggle.
            contactlessView.isEnabled = !isContactlessChangeLoading
            contactlessView.setLoading(isContactlessChangeLoading)

            val isInternetShoppingChangeLoading = viewState.isInternetShoppingChangeLoading
            val isInternetShoppingEnabled = card.internetShoppingEnabled
            // Internet shopping follows the contactless pattern above, but visibility depends on
            // feature_card_internet_shopping instead of a card flag.
            val isInternetShoppingEnabledVisible = card.state == CardState.ACTIVE && featureRepository.isEnabled("feature_card_internet_shopping")
            val isInternetShoppingEnabledClickable = card.internetShoppingChangeAllowed
            if (isInternetShoppingEnabledVisible) {
                val contactlessDescription = when {
                    isInternetShoppingEnabled -> getString(R.string.card_details_feature_enabled_description)
                    isInternetShoppingChangeLoading -> ""
                    else -> getString(R.string.card_details_feature_disabled_description)
                }
                internetShoppingView.isClickable = isInternetShoppingEnabledClickable
                internetShoppingView.isVisible = true
                internetShoppingView.setTexts(description = contactlessDescription, checked = isInternetShoppingEnabled.takeIf { isInternetShoppingEnabledClickable })
            } else {
                internetShoppingView.isClickable = true
                internetShoppingView.isVisible = false
                internetShoppingView.setTexts(description = null, checked = false)
            }
            internetShoppingView.isEnabled = !isInternetShoppingChangeLoading
            internetShoppingView.setLoading(isInternetShoppingChangeLoading)

            // isDigitizedCardVisible also feeds the wallet visibility below. The digitized section
            // itself also needs viewState.isDigitizationPossible.
            val isDigitizedCardVisible = card.state == CardState.ACTIVE && card.contactlessEnabled && card.digitizable
            val isDigitizationPossible = isDigitizedCardVisible && viewState.isDigitizationPossible
            val isMobileContactlessChangeLoading = viewState.isMobileContactlessChangeLoading
            val isDefaultContactlessCardChangeLoading = viewState.isDefaultContactlessCardChangeLoading

            // The rows inside the section are updated only within the if below. When digitization
            // is not possible they keep the values from the last render.
            val digitizedCardGroupViewsVisibility = if (isDigitizationPossible) View.VISIBLE else View.GONE
            digitizedCardGroupViews.forEach { it.visibility = digitizedCardGroupViewsVisibility }
            if (isDigitizationPossible) {

                // The toggle shows loading while its own change is pending or while the card's
                // digitization is still in progress.
                val mobileContactlessLoading = isMobileContactlessChangeLoading ||
                    card.digitizationInProgress
                // The toggle reads as on only for the Digitized state, and its checked value is
                // null unless the mobile contactless change is allowed.
                val mobileContactlessEnabled = card.digitizedCardDetails is DigitizationState.Digitized
                val mobileContactlessChecked = mobileContactlessEnabled.takeIf { card.mobileContactlessChangeAllowed }
                val mobileContactlessDescription = when {
                    mobileContactlessEnabled -> getString(R.string.card_details_feature_enabled_description)
                    mobileContactlessLoading -> ""
                    else -> getString(R.string.card_details_feature_disabled_description)
                }
                mobileContactlessView.setTexts(
                    description = mobileContactlessDescription,
                    checked = mobileContactlessChecked
                )
                mobileContactlessView.isEnabled = !mobileContactlessLoading
                mobileContactlessView.isClickable = card.mobileContactlessChangeAllowed
                mobileContactlessView.setLoading(mobileContactlessLoading)

                (card.digitizedCardDetails as? DigitizationState.Digitized)
                    ?.let { state ->
                        digitalCardCopyNumberView.isVisible = true
                        // Digitized shows the copy number. The elvis branch hides and clears the
                        // row only for NotDigitized, so any other digitization state leaves the
                        // row as it was. The Boolean result of the whole expression is not used.
                        digitalCardCopyNumberView.setContent(state.digitalCardCopyNumber)
                        true
                    } ?: (card.digitizedCardDetails == DigitizationState.NotDigitized).also { notDigitized ->
                        if (notDigitized) {
                            digitalCardCopyNumberView.isVisible = false
                            digitalCardCopyNumberView.setContent(null)
                        }
                    }

                val remainingPaymentTokens = (card.digitizedCardDetails as? DigitizationState.Digitized)
                    ?.remainingPaymentTokens

                // The offline payment count appears only when token data exists, is initialized
                // and is critically low. For example, a low count of 3 shows "3"; in every other
                // case the row is hidden and cleared.
                if (remainingPaymentTokens != null && remainingPaymentTokens.isCriticallyLow && remainingPaymentTokens.isInitialized) {
                    offlinePaymentsRemainingView.isVisible = true
                    offlinePaymentsRemainingView.setContent(remainingPaymentTokens.count.toString())
                } else {
                    offlinePaymentsRemainingView.isVisible = false
                    offlinePaymentsRemainingView.setContent(null)
                }

                (card.digitizedCardDetails as? DigitizationState.Digitized)?.let { digitizedDetails ->
                    val defaultCardDescriptionResId = if (digitizedDetails.defaultForContactless) {
                        R.string.default_contactless_payment_card
                    } else {
                        R.string.set_as_default_contactless_payment_card
                    }
                    // For a card that is already the default, the text is
                    // default_contactless_payment_card with the title unchecked. Otherwise it is
                    // the set_as_default text with the title checked, so the checked value is
                    // always the inverse of defaultForContactless.
                    val defaultCardDescription = getString(defaultCardDescriptionResId)
                    val defaultCardTitleChecked = !digitizedDetails.defaultForContactless
                    defaultContactlessCardView.isVisible = true
                    defaultContactlessCardView.setTitle(defaultCardDescription, defaultCardTitleChecked)
                    defaultContactlessCardView.setLoading(isDefaultContactlessCardChangeLoading)
                } ?: run {
                    // Any state other than Digitized hides the default-card row and clears its
                    // title.
                    defaultContactlessCardView.isVisible = false
                    defaultContactlessCardView.setTitle(null, false)
                }
            }

            val isAddedToGooglePay = card.addedToWallet
            val isGooglePayProvisionLoading = viewState.isGooglePayProvisionLoading
            // The wallet section shows if the card qualifies for digitization or is already in the
            // wallet, and feature_google_pay is on. Unlike the section above, this check ignores
            // viewState.isDigitizationPossible.
            val isGooglePayVisible = (isDigitizedCardVisible || isAddedToGooglePay) && featureRepository.isEnabled("feature_google_pay")

            val googlePayGroupViewsVisibility = if (isGooglePayVisible) View.VISIBLE else View.GONE
            googlePayGroupViews.forEach { it.visibility = googlePayGroupViewsVisibility }
            if (isGooglePayVisible) {
                // A card already added shows the wallet toggle and the default-card button.
                // Otherwise only the add-button container shows.
                if (isAddedToGooglePay) {
                    googlePayToggleView.isVisible = true
                    googlePayDefaultCardButton.isVisible = true
                    addToGooglePayButtonContainer.isVisible = false
                } else {
                    googlePayToggleView.isVisible = false
                    googlePayDefaultCardButton.isVisible = false
                    addToGooglePayButtonContainer.isVisible = true
                    // While provisioning is loading, the loading view shows and the add button is
                    // disabled, so it cannot be tapped again.
                    if (isGooglePayProvisionLoading) {
                        addToGooglePayButtonLoadingView.isVisible = true
                        addToGooglePayButton.isEnabled = false
                    } else {
                        // INVISIBLE, unlike GONE, keeps the loading view's space in the layout.
                        addToGooglePayButtonLoadingView.visibility = View.INVISIBLE
                        addToGooglePayButton.isEnabled = true
                    }
                }
            }

            // Limits show only for active cards with a non-empty limit list, and the management
            // button is updated only in that case.
            val isCardLimitVisible = card.state == CardState.ACTIVE
            val isLimitManagementAllowed =
                featureRepository.isEnabled("feature_card_limit_management") &&
                    card.limitChangeAllowed
            val cardLimits = card.limits
            if (isCardLimitVisible && cardLimits.isNotEmpty()) {
                limitsGroupViews.forEach { it.isVisible = true }

                // find takes the first PURCHASES entry. If there is none, the store payment row is
                // hidden and cleared.
                with(cardLimits.find { it.service === CardLimitService.PURCHASES }) {
                    val cardLimit = this
                    if (cardLimit == null) {
                        limitStorePaymentView.isVisible = false
                        limitStorePaymentView.setContent(null)
                    } else {
                        // An active limit fills the day, week or month template with
                        // formatDecimal(false) of the amount and limitCurrency. Any other validity
                        // throws IllegalStateException and ends the render. An inactive limit
                        // shows card_details_limits_disabled.
                        val formattedCardLimitAmount = if (cardLimit.active) {
                            when (cardLimit.validity) {
                                CardLimitValidity.DAY ->
                                    resources.getString(
                                        R.string.card_limits_limit_day_10, cardLimit.limit.formatDecimal(false), cardLimit.limitCurrency
                                    )
                                CardLimitValidity.WEEK ->
                                    resources.getString(
                                        R.string.card_limits_limit_week_10, cardLimit.limit.formatDecimal(false), cardLimit.limitCurrency
                                    )
                                CardLimitValidity.MONTH ->
                                    resources.getString(
                                        R.string.card_limits_limit_month_10, cardLimit.limit.formatDecimal(false), cardLimit.limitCurrency
                                    )
                                else -> throw IllegalStateException("Not renderable card limit validity: ${cardLimit.validity}")
                            }
                        } else {
                            resources.getString(R.string.card_details_limits_disabled)
                        }
                        limitStorePaymentView.isVisible = true
                        limitStorePaymentView.setContent(formattedCardLimitAmount)
                    }
                }

                // The withdrawal row uses the first CASH_OUT limit, with the same formatting and
                // throw rules as the store payment row.
                with(cardLimits.find { it.service === CardLimitService.CASH_OUT }) {
                    val cardLimit = this
                    if (cardLimit == null) {
                        limitAtmWithdrawalView.isVisible = false
                        limitAtmWithdrawalView.setContent(null)
                    } else {
                        val formattedCardLimitAmount = if (cardLimit.active) {
                            when (cardLimit.validity) {
                                CardLimitValidity.DAY ->
                                    resources.getString(
                                        R.string.card_limits_limit_day_10, cardLimit.limit.formatDecimal(false), cardLimit.limitCurrency
                                    )
                                CardLimitValidity.WEEK ->
                                    resources.getString(
                                        R.string.card_limits_limit_week_10, cardLimit.limit.formatDecimal(false), cardLimit.limitCurrency
                                    )
                                CardLimitValidity.MONTH ->
                                    resources.getString(
                                        R.string.card_limits_limit_month_10, cardLimit.limit.formatDecimal(false), cardLimit.limitCurrency
                                    )
                                else -> throw IllegalStateException("Not renderable card limit validity: ${cardLimit.validity}")
                            }
                        } else {
                            resources.getString(R.string.card_details_limits_disabled)
                        }
                        limitAtmWithdrawalView.isVisible = true
                        limitAtmWithdrawalView.setContent(formattedCardLimitAmount)
                    }
                }

                // The ATM payment row uses the first ATM limit, with the same formatting and throw
                // rules.
                with(cardLimits.find { it.service === CardLimitService.ATM }) {
                    val cardLimit = this
                    if (cardLimit == null) {
                        limitAtmPaymentView.isVisible = false
                        limitAtmPaymentView.setContent(null)
                    } else {
                        val formattedCardLimitAmount = if (cardLimit.active) {
                            when (cardLimit.validity) {
                                CardLimitValidity.DAY ->
                                    resources.getString(
                                        R.string.card_limits_limit_day_10, cardLimit.limit.formatDecimal(false), cardLimit.limitCurrency
                                    )
                                CardLimitValidity.WEEK ->
                                    resources.getString(
                                        R.string.card_limits_limit_week_10, cardLimit.limit.formatDecimal(false), cardLimit.limitCurrency
                                    )
                                CardLimitValidity.MONTH ->
                                    resources.getString(
                                        R.string.card_limits_limit_month_10, cardLimit.limit.formatDecimal(false), cardLimit.limitCurrency
                                    )
                                else -> throw IllegalStateException("Not renderable card limit validity: ${cardLimit.validity}")
                            }
                        } else {
                            resources.getString(R.string.card_details_limits_disabled)
                        }
                        limitAtmPaymentView.isVisible = true
                        limitAtmPaymentView.setContent(formattedCardLimitAmount)
                    }
                }

                // The management button needs both feature_card_limit_management and the card's
                // limitChangeAllowed.
                limitManagementBtn.isVisible = isLimitManagementAllowed
            } else {
                // Only the start and end markers are hidden here. The three limit rows and the
                // management button keep their previous settings.
                limitsGroupViews.forEach { it.isVisible = false }
            }
        }

        // At most one snackbar per render, checked in this order: errorMessage, fatalError,
        // cardQueryError, cardStateChangeMessage, googlePayMessage. If none is set, any snackbar
        // on screen is dismissed. This part runs even when card is null.
        if (viewState.errorMessage != null) {
            showSnackbar(message = viewState.errorMessage, type = SnackbarMessage.Type.Default())
        } else if (viewState.fatalError != null) {
            showSnackbar(message = getString(viewState.fatalError.userDisplayedMessage), type = SnackbarMessage.Type.Default())
        } else if (viewState.cardQueryError != null) {
            // A Left error is turned into a user message resource by toFatalError. A Right holds
            // messages joined with newlines, so A and B give two lines. A blank result, such as
            // from an empty list, falls back to error_general_error.
            val errorMessage = when (viewState.cardQueryError) {
                is Either.Left -> {
                    getString(viewState.cardQueryError.value.toFatalError().userDisplayedMessage)
                }
                is Either.Right -> {
                    viewState.cardQueryError.value.joinToString("\n").takeIf { it.isNotBlank() }
                        ?: getString(R.string.error_general_error)
                }
            }
            // Only this snackbar gets the general_retry label.
            showSnackbar(message = errorMessage, type = SnackbarMessage.Type.Default(getString(R.string.general_retry)))
        } else if (viewState.cardStateChangeMessage != null) {
            // State change and wallet messages use the Error type without an action label.
            showSnackbar(message = viewState.cardStateChangeMessage, type = SnackbarMessage.Type.Error())
        } else if (viewState.googlePayMessage != null) {
            showSnackbar(message = viewState.googlePayMessage, type = SnackbarMessage.Type.Error())
        } else {
            snackbarRenderer.dismissSnackbar()
        }

        // Cleared only after a state with a card, matching the condition for the card section
        // above.
        if (viewState.card != null) {
            firstRender = false
        }
    }

    /**
     * Called by renderViewState with the pin reminder decision. It is public, so other code can
     * also change the row between renders.
     */
    fun setPinReminderVisible(visible: Boolean) {
        pinReminderView.isVisible = visible
    }

}
