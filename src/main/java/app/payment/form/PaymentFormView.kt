/*
 * An Android payment form screen that turns each incoming PaymentFormViewState into field text,
 * error labels, loading spinners, currency and balance display, snackbars and the slide-to-confirm
 * button, and reports user activity back as Rx streams. onViewCreated must run before any other
 * call: it sets up the snackbar controller, the account selection controller, keeping the root
 * view clear of the soft keyboard, and keyboard hiding. render then runs once per state and wraps
 * all of its work in backBlocker.setLocked(true) ... setLocked(false). The text-change streams
 * that formChanges and recipientChanges expose pass through that same predicate. The form property
 * reads the current field values back into a PaymentFormData on demand.
 */
package app.payment.form

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Insets
import android.graphics.Rect
import android.os.Build
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.WindowInsetsAnimation
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.transition.TransitionManager
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.focusChanges
import com.jakewharton.rxbinding3.widget.textChanges
import com.jakewharton.rxrelay2.PublishRelay
import com.belleto.mobile.business.transfer.payment.PaymentInputField
import com.belleto.mobile.core.ui.widget.SlideToConfirmButton
import app.common.BaseView
import app.common2.toFatalError
import app.loader.SnackbarController
import app.loader.SnackbarHost
import app.loader.SnackbarMessage
import app.loading.BlockingPredicate
import app.loading.CharacterStrippingFilter
import app.loading.ViewClickObservable
import app.loading.addInputFilters
import app.loading.bindView
import app.loading.bindViews
import app.loading.boundsTransition
import app.loading.formatAmount
import app.loading.hideKeyboard
import app.loading.setIndicator
import app.loading.showErrorState
import functional.util.fold
import functional.util.orNull
import app.payment.R
import functional.util.Absent
import functional.util.Optional
import functional.util.Some
import functional.util.optionalOf
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.util.concurrent.TimeUnit
import org.threeten.bp.format.DateTimeFormatter
import app.core.R as CoreR

/**
 * Gets back presses from outside through backClicks and merges them with the toolbar's navigation
 * clicks in backNavigations; as a SnackbarHost it shows execution and fatal errors through
 * snackbarRenderer.
 */
internal class PaymentFormView(
    private val backClicks: Observable<Unit>
) : BaseView(), PaymentFormView2, SnackbarHost {

    private val toolbar: Toolbar by bindView(R.id.paymentFormToolbar)
    private val scrollContainer: ScrollView by bindView(R.id.paymentFormScrollContainer)
    private val contentContainer: View by bindView(R.id.paymentFormContentContainerView)

    private val creditServiceInfoMessage: TextView by bindView(R.id.paymentCreditServiceInfoView)

    private val recipientNameInput: EditText by bindView(R.id.paymentRecipientNameInputView)
    private val recipientNameLoading: View by bindView(R.id.paymentRecipientNameLoadingView)
    private val recipientNameExtra: TextView by bindView(R.id.paymentRecipientNameExtra)

    /**
     * Internal rather than private, like the other internal inputs, so code elsewhere in the
     * module can reach these views directly.
     */
    internal val recipientIbanInput: EditText by bindView(R.id.paymentRecipientIbanInputView)
    private val recipientIbanLoading: View by bindView(R.id.paymentRecipientIbanLoadingView)
    private val recipientIbanError: TextView by bindView(R.id.paymentRecipientIbanExtra)

    private val recipientBank: TextView by bindView(R.id.paymentRecipientBankNameView)
    internal val amountInput: EditText by bindView(R.id.paymentAmountInputView)
    private val amountLoading: View by bindView(R.id.paymentAmountLoadingView)
    private val amountError: TextView by bindView(R.id.paymentAmountErrorView)

    internal val currencyInput: TextView by bindView(R.id.paymentCurrencyInputView)
    private val currencySelectionView: View by bindView(R.id.paymentCurrencySelectionView)
    private val currencySelectionIndicator: View by bindView(R.id.paymentCurrencySelectionIndicatorView)

    private val availableFunds: TextView by bindView(R.id.paymentAvailableFundsView)
    private val availableFundsLoading: View by bindView(R.id.paymentAvailableFundsLoadingView)

    private val descriptionLayout: TextInputLayout by bindView(R.id.paymentDescriptionLayoutView)
    private val descriptionLoading: View by bindView(R.id.paymentDescriptionLoadingView)
    internal val descriptionInput: EditText by bindView(R.id.paymentDescriptionInputView)

    private val serviceFee: TextView by bindView(R.id.paymentServiceFeeView)

    private val extraFieldsToggle: TextView by bindView(R.id.paymentExtraFieldsToggleView)
    private val extraFieldsGroup: View by bindView(R.id.paymentExtraFieldsGroupView)

    private val referenceNumberLayout: TextInputLayout by bindView(R.id.paymentReferenceNumberLayoutView)
    private val referenceNumberLoading: View by bindView(R.id.paymentReferenceNumberLoadingView)
    internal val referenceNumberInput: EditText by bindView(R.id.paymentReferenceNumberInputView)
    private val paymentDateLayout: TextInputLayout by bindView(R.id.paymentDateLayoutView)
    private val paymentDateInput: EditText by bindView(R.id.paymentDateEditText)

    private val paymentInfoMessageView: TextView by bindView(R.id.paymentInfoMessageView)

    private val executePaymentBtn: SlideToConfirmButton by bindView(R.id.paymentExecuteButtonView)
    private val executePaymentMessage: TextView by bindView(R.id.paymentExecuteMessageView)

    /**
     * The five per-field spinners, all set to INVISIBLE together when a rendered state is no
     * longer loading; the available-funds spinner is not in this list and is handled on its own.
     */
    private val loadingViews: List<View> by bindViews(
        R.id.paymentRecipientNameLoadingView,
        R.id.paymentRecipientIbanLoadingView,
        R.id.paymentAmountLoadingView,
        R.id.paymentDescriptionLoadingView,
        R.id.paymentReferenceNumberLoadingView
    )

    /**
     * Used as the filter predicate on the text-change and account-selection streams; render locks
     * it for its whole body, so those filters see it locked during every setText call that render
     * makes.
     */
    private val backBlocker = BlockingPredicate()

    /**
     * Fires once from render for each state that carries a paymentInput, and is exposed through
     * accountSelectionEvents.
     */
    private val accountSelectionRelay = PublishRelay.create<Unit>()
    internal val contentClickRelay = PublishRelay.create<Unit>()

    /**
     * Despite its name, this holds the id of the account marked selected in the last rendered
     * state, and the form getter sends it as accountId; it is Absent until render finds a selected
     * account.
     */
    private var recipientNameCorrection: Optional<String> = Absent

    /**
     * Shared so that recipientChanges and formChanges use one pair of text watchers on the name
     * and IBAN fields. The lazy block runs on first access, after the views are bound, and has no
     * locking, so the first access must come from a single thread.
     */
    private val recipientInputs: Observable<CharSequence> by lazy(LazyThreadSafetyMode.NONE) {
        Observable.merge(
            recipientNameInput.textChanges().skipInitialValue().filter(backBlocker),
            recipientIbanInput.textChanges().skipInitialValue().filter(backBlocker)
        ).share()
    }

    /**
     * Shared between the keyboard-hiding subscription in onViewCreated and formChanges, so a
     * content click feeds both from one click listener.
     */
    private val contentClicks: Observable<Unit> by lazy(LazyThreadSafetyMode.NONE) {
        ViewClickObservable(contentContainer).share()
    }

    /**
     * Assigned in onViewCreated; render calls dismissSnackbar on it, so rendering before
     * onViewCreated would throw UninitializedPropertyAccessException. The same holds for
     * accountSelection, which backNavigations and observeAccountSelections also use.
     */
    override lateinit var snackbarRenderer: SnackbarController

    private lateinit var accountSelection: AccountSelectionController
    /**
     * Used only to fill the date field from a pre-filled paymentInput, in
     * day/month/four-digit-year order with slashes.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")

    /**
     * Built fresh from the widgets on every read. Each text is trimmed, and an empty result
     * becomes null, so an input of only spaces is sent as null rather than "". Currency is read
     * only while its view is VISIBLE, so a GONE currency gives null even if stale text remains in
     * it.
     */
    override val form: PaymentFormData
        get() {
            val accountId = recipientNameCorrection.orNull()
            val recipientName = recipientNameInput.text.toString().trim()
                .ifEmpty { null }
            val recipientIban = recipientIbanInput.text.toString().trim()
                .ifEmpty { null }
            val amount = amountInput.text.toString().trim()
                .ifEmpty { null }
            val currency = if (currencyInput.visibility == View.VISIBLE) {
                currencyInput.text.toString().trim()
                    .ifEmpty { null }
            } else null
            val description = descriptionInput.text.toString().trim()
                .ifEmpty { null }
            val referenceNumber = referenceNumberInput.text.toString().trim()
                .ifEmpty { null }
            return PaymentFormData(accountId, amount, currency, recipientName, recipientIban, description, referenceNumber)
        }

    override fun onViewCreated() {
        // Disposing the view dismisses any snackbar still on screen, because the dismiss action is
        // registered as a disposable.
        val renderer = SnackbarController(rootView)
        val disposable = Disposables.fromAction(renderer::dismissSnackbar)
        addDisposable(disposable)
        snackbarRenderer = renderer

        toolbar.setNavigationIcon(R.drawable.icon_arrow_back)
        // The recipient name and IBAN are forced to upper case as they are typed; the IBAN also
        // goes through CharacterStrippingFilter.
        recipientNameInput.addInputFilters(InputFilter.AllCaps())
        recipientIbanInput.addInputFilters(InputFilter.AllCaps(), CharacterStrippingFilter())
        executePaymentBtn.setScrollParent(scrollContainer)

        // keep the root view above the soft keyboard
        val keyboardRootView = rootView
        // Follows the chain of ContextWrapper base contexts until it finds an Activity, because
        // the view's context may be a themed wrapper. If no Activity is found, the keyboard
        // handling below is skipped and a disposable that is already disposed is registered in its
        // place.
        var context: Context = keyboardRootView.context
        var activity: Activity? = null
        while (context is ContextWrapper) {
            if (context is Activity) {
                activity = context
                break
            }
            context = context.baseContext
        }
        val insetsDisposable: Disposable = if (activity == null) {
            Disposables.disposed()
        } else {
            val window = activity.window
            val decorView = window.decorView
            // On API 30 and later the root view follows the keyboard animation frame by frame; on
            // older versions a global layout listener sets a bottom padding instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                decorView.setWindowInsetsAnimationCallback(
                    object : WindowInsetsAnimation.Callback(DISPATCH_MODE_STOP) {
                        @SuppressLint("NewApi")
                        override fun onProgress(
                            insets: WindowInsets,
                            runningAnimations: MutableList<WindowInsetsAnimation>
                        ): WindowInsets {
                            // The margin is the keyboard inset minus the system bar inset, with
                            // each side clamped at zero. For example, an IME bottom of 900 px and
                            // a navigation bar of 120 px give a bottom margin of 780, while a
                            // status-bar top of 60 px against an IME top of 0 gives -60, which is
                            // clamped to 0.
                            val typesInset = insets.getInsets(WindowInsets.Type.ime())
                            val otherInset = insets.getInsets(WindowInsets.Type.systemBars())
                            val diff: Insets = Insets.subtract(typesInset, otherInset).let {
                                Insets.max(it, Insets.NONE)
                            }
                            keyboardRootView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                                setMargins(diff.left, diff.top, diff.right, diff.bottom)
                            }
                            // The insets are returned unchanged, so other consumers still see the
                            // full keyboard inset.
                            return insets
                        }
                    }
                )
                // Disposing removes the callback, so the decor view no longer moves the root
                // view's margins after this screen is gone.
                Disposables.fromAction {
                    decorView.setWindowInsetsAnimationCallback(null)
                }
            } else {
                // Runs on every layout pass of the decor view. The keyboard height is the
                // system-window bottom inset minus the stable bottom inset, for example 900 - 120
                // = 780 px of padding. When no root insets are available, it is the screen height
                // minus the bottom of the visible display frame.
                val listener = ViewTreeObserver.OnGlobalLayoutListener {
                    @Suppress("DEPRECATION")
                    val insetsDiff = ViewCompat.getRootWindowInsets(keyboardRootView)
                        ?.let { it.systemWindowInsetBottom - it.stableInsetBottom }
                        ?: run {
                            val rect = Rect()
                            decorView.getWindowVisibleDisplayFrame(rect)
                            val screenHeight = decorView.context.resources.displayMetrics.heightPixels

                            screenHeight - rect.bottom
                        }

                    // Padding is written only when it differs from the current value, because
                    // updatePadding requests a new layout, which would fire this listener again.
                    if (insetsDiff != 0) {
                        if (keyboardRootView.paddingBottom != insetsDiff) {
                            keyboardRootView.updatePadding(bottom = insetsDiff)
                        }
                    } else {
                        if (keyboardRootView.paddingBottom != 0) {
                            keyboardRootView.updatePadding(bottom = 0)
                        }
                    }

                    // Puts ADJUST_RESIZE back if anything changed the soft input mode while this
                    // screen is shown.
                    if (window.attributes.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) {
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    }
                }

                decorView.viewTreeObserver.addOnGlobalLayoutListener(listener)
                if (window.attributes.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                }
                // Disposal removes the listener and sets the window to ADJUST_NOTHING; it does not
                // restore the mode the window had before.
                Disposables.fromAction {
                    decorView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                }
            }
        }

        addDisposable(insetsDisposable)

        // hide the keyboard when the view is disposed
        val hideKeyboard = Disposables.fromAction(rootView::hideKeyboard)
        addDisposable(hideKeyboard)
        addDisposable(
            // close keyboard when user clicks on content
            contentClicks.subscribeBy(onNext = {
                var clickContext: Context = rootView.context
                var clickActivity: Activity? = null
                while (clickContext is ContextWrapper) {
                    if (clickContext is Activity) {
                        clickActivity = clickContext
                        break
                    }
                    clickContext = clickContext.baseContext
                }
                if (clickActivity != null) {
                    // When nothing has focus, a new View that is not attached anywhere stands in
                    // for the focused view.
                    val focusedView = clickActivity.currentFocus ?: View(clickActivity)
                    val inputMethodManager =
                        clickActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
                }
            })
        )

        // Throws IllegalArgumentException during onViewCreated if the root view is not a
        // ConstraintLayout, because AccountSelectionController needs one.
        accountSelection = AccountSelectionController(
            rootView = rootView as? ConstraintLayout
                ?: throw IllegalArgumentException("RootView must be ConstraintLayout for AccountSelectionAddon"),
            toolbarRes = R.id.paymentFormToolbar
        )

        // Each of the four fields emits true or false only when it goes between empty and
        // non-empty, because distinctUntilChanged is applied per field before the merge; typing
        // "1" then "12" gives a single true. The values go to TextPresenceChangeConsumer. Unlike
        // the other text streams, these are not filtered by backBlocker.
        addDisposable(
            Observable.merge(
                recipientNameInput.textChanges().skipInitialValue().map(CharSequence::isNotEmpty).distinctUntilChanged(),
                recipientIbanInput.textChanges().skipInitialValue().map(CharSequence::isNotEmpty).distinctUntilChanged(),
                amountInput.textChanges().skipInitialValue().map(CharSequence::isNotEmpty).distinctUntilChanged(),
                descriptionInput.textChanges().skipInitialValue().map(CharSequence::isNotEmpty).distinctUntilChanged()
            ).subscribeBy(onNext = TextPresenceChangeConsumer(this))
        )
    }

    /**
     * A back event, from either the external back clicks or the toolbar's navigation icon, is
     * dropped whenever accountSelection.closeIfOpen() returns true; closeIfOpen is called once for
     * every event.
     */
    override fun backNavigations(): Observable<Unit> {
        return backClicks
            .mergeWith(toolbar.navigationClicks())
            // One should not do side effects in filter, unless you know what you're doing - find a better way?
            .filter { !accountSelection.closeIfOpen() }
    }

    /**
     * Emits only when something calls accept on the internal contentClickRelay.
     */
    override fun contentClickEvents(): Observable<Unit> = contentClickRelay

    override fun accountSelectionEvents(): Observable<Unit> = accountSelectionRelay

    override fun observeAccountSelections(): Observable<String> {
        return accountSelection.selections()
    }

    /**
     * Emits once for each edit of the recipient name or IBAN that passes backBlocker, with the
     * text replaced by Unit.
     */
    override fun recipientChanges(): Observable<Unit> {
        return recipientInputs.map { Unit }
    }

    override fun extraFieldsToggleClicks(): Observable<Unit> {
        return ViewClickObservable(extraFieldsToggle)
    }

    override fun executePaymentClicks(): Observable<Unit> {
        return ViewClickObservable(executePaymentBtn)
    }

    /**
     * Focus changes are reduced to focus losses (false values) and emit at once, as do content
     * clicks. Text edits in the recipient, amount, description and reference fields, and account
     * selections, are debounced by 1000 ms, so a quick burst such as typing "12.5" gives one
     * emission a second after the last key. By default debounce emits on RxJava's computation
     * scheduler, so those events arrive off the main thread.
     */
    override fun formChanges(): Observable<Unit> {

        val recipientClick = Observable.mergeArray(
            recipientNameInput.focusChanges().skipInitialValue(),
            recipientIbanInput.focusChanges().skipInitialValue(),
            amountInput.focusChanges().skipInitialValue(),
            descriptionInput.focusChanges().skipInitialValue(),
            referenceNumberInput.focusChanges().skipInitialValue(),
            paymentDateInput.focusChanges().skipInitialValue()
        ).filter { !it }

        return Observable.merge(
            recipientClick,
            Observable.mergeArray(
                recipientInputs,
                observeAccountSelections().filter(backBlocker),
                amountInput.textChanges().skipInitialValue().filter(backBlocker),
                descriptionInput.textChanges().skipInitialValue().filter(backBlocker),
                referenceNumberInput.textChanges().skipInitialValue().filter(backBlocker)
            ).debounce(1000, TimeUnit.MILLISECONDS),
            contentClicks
        ).map { Unit }
    }

    /**
     * Each call renders the whole screen from the state. Fields that the state leaves null, such
     * as recipientName, keep whatever they showed before.
     */
    override fun render(viewState: PaymentFormViewState) {
        backBlocker.setLocked(true)

        // The first account flagged selected wins; if none is flagged, the form getter later sends
        // a null accountId.
        val selectedAccountId: String? = viewState.accounts
            .firstOrNull { it.selected }
            ?.id

        recipientNameCorrection = optionalOf(selectedAccountId)

        // A null error map is treated as empty, so every default field has its error cleared
        // below.
        val errors = viewState.fieldErrors ?: emptyMap()

        // clean the errors of fields that have none
        PaymentFormFields.getDefaultFields()
            .filter { it !in errors }
            .forEach { field ->
                when (field) {
                    PaymentInputField.AMOUNT -> {
                        amountInput.showErrorState(false)
                        amountError.clean()
                    }
                    PaymentInputField.RECIPIENT_NAME -> {
                        recipientNameInput.showErrorState(false)
                        recipientNameExtra.clean()
                    }
                    PaymentInputField.RECIPIENT_IBAN -> {
                        recipientIbanInput.showErrorState(false)
                        recipientIbanError.clean()
                    }
                    PaymentInputField.DESCRIPTION -> descriptionLayout.error = null
                    PaymentInputField.REFERENCE_NUMBER -> referenceNumberLayout.error = null
                    else -> Unit
                }
            }

        val recipientCorrectionState = viewState.selectedCurrency
        val balances = viewState.availableBalances

        // With no selected currency, the currency view and its picker indicator are hidden. With
        // one, the code is shown, and the indicator and click listener appear only when there are
        // at least two balances: two balances make the picker clickable, while one leaves it
        // inert.
        when (recipientCorrectionState) {
            Absent -> {
                currencyInput.visibility = View.GONE
                currencySelectionIndicator.visibility = View.GONE
                currencySelectionView.setOnClickListener(null)
            }
            is Some -> {
                val userCode = recipientCorrectionState.value
                val showInfo = balances.size > 1

                currencyInput.visibility = View.VISIBLE
                currencyInput.text = userCode
                currencySelectionIndicator.visibility = if (showInfo) View.VISIBLE else View.GONE
                if (showInfo) {
                    currencySelectionView.setOnClickListener(ActionClickListener(this))
                } else {
                    currencySelectionView.setOnClickListener(null)
                }
            }
        }
        val recipientNameValue = viewState.recipientName
        val facilitatorGiftBannerVisible = viewState.recipientNameCorrected
        val facilitatorGiftBannerText = viewState.recipientNameCorrectionMessage
        val bankName = viewState.recipientBankName

        // Reads the same selectedCurrency as recipientCorrectionState, this time to pick the
        // balance that is shown.
        val creditCorrectionState = viewState.selectedCurrency

        val availableFundsState = viewState.availableFundsLoading

        val accounts = viewState.availableBalances
        // While funds are loading, the funds text is set to INVISIBLE rather than GONE, so it
        // keeps its space next to the spinner. After loading, the balance shown is the one whose
        // currency matches the selected code; with no match or no selected currency, the text is
        // cleared.
        if (availableFundsState) {
            availableFundsLoading.visibility = View.VISIBLE
            availableFunds.visibility = View.INVISIBLE
        } else {
            availableFundsLoading.visibility = View.GONE
            availableFunds.visibility = View.VISIBLE
            // balance in the selected currency
            val selectedBalance = when (creditCorrectionState) {
                Absent -> null
                is Some -> accounts.firstOrNull { it.currency == creditCorrectionState.value }
            }
            availableFunds.text = selectedBalance?.let { balance ->
                context().getString(
                    R.string.payment_form_available_funds,
                    balance.amount.formatAmount(),
                    balance.currency
                )
            }
        }

        // setText resets the cursor, so while the user is typing in this field the cursor is moved
        // back to the end of the new name, for example to position 5 for "JONES".
        if (recipientNameValue != null) {
            recipientNameInput.setText(recipientNameValue)
            if (recipientNameInput.hasFocus()) {
                recipientNameInput.setSelection(recipientNameValue.length)
            }
        }

        // recipient name was corrected
        if (facilitatorGiftBannerVisible) {
            val text = facilitatorGiftBannerText
                ?: context().getString(R.string.payment_form_recipient_name_corrected)
            recipientNameInput.setIndicator(null)

            recipientNameExtra.visibility = View.VISIBLE
            recipientNameExtra.text = buildSpannedString {
                append(text)
            }
        }

        recipientBank.text = bankName

        serviceFee.text = viewState.serviceFee
        paymentInfoMessageView.text = viewState.paymentInfoMessage

        // update ui with errors
        viewState.fieldErrors?.forEach { (key, errorMessage) ->
            when (key) {
                PaymentInputField.AMOUNT -> {
                    val isVisible = errorMessage != null && amountInput.text.isNotEmpty()
                    amountInput.showErrorState(isVisible)
                    if (isVisible) {
                        amountError.visibility = View.VISIBLE
                        amountError.text = buildSpannedString {
                            val primaryRed = ContextCompat.getColor(context(), R.color.primary_red)
                            color(primaryRed) { append(errorMessage) }
                        }
                    } else {
                        amountError.clean()
                    }
                }
                PaymentInputField.RECIPIENT_NAME -> {
                    val isVisible = errorMessage != null && recipientNameInput.text.isNotEmpty()
                    recipientNameInput.showErrorState(isVisible)
                    if (isVisible) {
                        recipientNameExtra.visibility = View.VISIBLE
                        recipientNameExtra.text = buildSpannedString {
                            val primaryRed = ContextCompat.getColor(context(), R.color.primary_red)
                            color(primaryRed) { append(errorMessage) }
                        }
                    } else {
                        recipientNameExtra.clean()
                    }
                }
                PaymentInputField.RECIPIENT_IBAN -> {
                    val isVisible = errorMessage != null && recipientIbanInput.text.isNotEmpty()
                    recipientIbanInput.showErrorState(isVisible)
                    if (isVisible) {
                        recipientIbanError.visibility = View.VISIBLE
                        recipientIbanError.text = buildSpannedString {
                            val primaryRed = ContextCompat.getColor(context(), R.color.primary_red)
                            color(primaryRed) { append(errorMessage) }
                        }
                    } else {
                        recipientIbanError.clean()
                    }
                }

                // The description error is shown only when the field has text; the reference
                // number error is applied even when the field is empty, and a null message clears
                // it.
                PaymentInputField.DESCRIPTION -> {
                    descriptionLayout.error =
                        if (descriptionInput.text.isNotEmpty()) errorMessage else null
                }

                PaymentInputField.REFERENCE_NUMBER -> {
                    referenceNumberLayout.error = errorMessage
                }
                else -> Unit
            }
        }

        // While loading, a spinner appears only next to the field that has focus; if focus is
        // elsewhere, or nothing has focus, no spinner is shown. Spinners shown earlier stay up
        // until a state that is not loading hides all five.
        if (viewState.loading) {
            when (rootView.findFocus()?.id) {
                R.id.paymentRecipientNameInputView -> recipientNameLoading.visibility = View.VISIBLE
                R.id.paymentRecipientIbanInputView -> recipientIbanLoading.visibility = View.VISIBLE
                R.id.paymentAmountInputView -> amountLoading.visibility = View.VISIBLE
                R.id.paymentDescriptionInputView -> descriptionLoading.visibility = View.VISIBLE
                R.id.paymentReferenceNumberInputView -> referenceNumberLoading.visibility = View.VISIBLE
            }
        } else {
            loadingViews.forEach { it.visibility = View.INVISIBLE }
        }

        val inProgress = viewState.paymentInProgress
        // Submitting needs both the state's permission and finished funds loading; a state that
        // allows execution but is still loading funds leaves the button disabled.
        val canSubmit = viewState.canExecutePayment && !viewState.availableFundsLoading
        val shouldLockContinueButton = viewState.resetExecuteButton
        // Any non-null field error map counts as an error, even an empty map.
        val hasErrors = viewState.fieldErrors != null || viewState.executionError != null || viewState.fatalError != null

        executePaymentBtn.isEnabled = canSubmit
        // lock is applied before the progress and reset branches, so a state that asks for both a
        // lock and a reset gets lock followed by reset.
        if (shouldLockContinueButton) {
            executePaymentBtn.lock()
        }

        // Progress takes priority: a state that is both in progress and has errors shows progress
        // and does not reset the button.
        if (inProgress) {
            executePaymentBtn.showProgress()
        } else if (hasErrors) {
            executePaymentBtn.reset()
        }

        executePaymentMessage.text = viewState.executePaymentMessage

        val deliveryError = viewState.executionError
        val fatalError = viewState.fatalError

        // A Left execution error is turned into a fatal error's display message. A Right error is
        // a list of messages joined by newlines, so ["A", "B"] becomes "A\nB", and an empty or
        // blank result falls back to the general error string.
        if (deliveryError != null) {
            val context = context()
            val errorMsg = deliveryError.fold(
                ifLeft = {
                    context.getString(it.toFatalError().userDisplayedMessage)
                },
                ifRight = {
                    val errorMsg = it.joinToString("\n")

                    if (errorMsg.isNotBlank()) errorMsg else context
                        .getString(
                            CoreR.string.error_general_error
                        )
                }
            )

            showSnackbar(
                duration = SnackbarMessage.Duration.SnackbarDefaultAction(),
                message = errorMsg
            )
        } else if (fatalError != null) {
            showSnackbar(
                duration = SnackbarMessage.Duration.SnackbarDefaultAction(),
                message = context().getString(fatalError.userDisplayedMessage)
            )
        } else {
            snackbarRenderer.dismissSnackbar()
        }
        // A pre-filled payment fires accountSelectionRelay and then overwrites every field. Its
        // currency block runs after the selectedCurrency block above, so it has the last word on
        // currency visibility. The picker indicator is always hidden and no click listener is set
        // here, whatever the number of balances.
        viewState.paymentInput?.also {
            accountSelectionRelay.accept(Unit)
            amountInput.setText(it.amount?.formatAmount(false, false))

            when (val currency = optionalOf(it.currency)) {
                Absent -> {
                    currencyInput.visibility = View.GONE
                    currencySelectionIndicator.visibility = View.GONE
                    currencySelectionView.setOnClickListener(null)
                }

                is Some -> {
                    val userCode = currency.value
                    val showInfo = false

                    currencyInput.visibility = View.VISIBLE
                    currencyInput.text = userCode
                    currencySelectionIndicator.visibility = if (showInfo) View.VISIBLE else View.GONE
                    if (showInfo) {
                        currencySelectionView.setOnClickListener(ActionClickListener(this))
                    } else {
                        currencySelectionView.setOnClickListener(null)
                    }
                }
            }
            // Each setText here fires the field's text watchers while backBlocker is still locked.
            recipientNameInput.setText(it.recipientName)
            recipientIbanInput.setText(it.recipientIban)
            descriptionInput.setText(it.description)
            referenceNumberInput.setText(it.referenceNumber)
            paymentDateInput.setText(it.paymentDate.format(dateFormatter))
        }

        // The account list is passed to the controller on every render, whether or not it changed.
        accountSelection.setAccounts(viewState.accounts)
        // animate bounds changes
        TransitionManager.beginDelayedTransition(rootView as ViewGroup, boundsTransition)

        // extraFieldsVisible chooses both the toggle's label and whether the extra fields group is
        // shown. Because the delayed transition has just begun, the group appearing or
        // disappearing is animated with boundsTransition.
        val isPending = viewState.extraFieldsVisible
        extraFieldsToggle.setText(
            if (isPending) R.string.paymentPendingSlideToPay else R.string.paymentSlideToConfirm
        )

        extraFieldsGroup.visibility = if (isPending) { View.VISIBLE } else { View.GONE }
        creditServiceInfoMessage.visibility = if (viewState.creditServiceInfoVisible) { View.VISIBLE } else { View.GONE }
        // Unlocking comes last, so every programmatic edit made above happened while backBlocker
        // was locked.
        backBlocker.setLocked(false)
    }

    /**
     * INVISIBLE keeps the label's space in the layout, so clearing an error does not shift the
     * fields below it.
     */
    private fun TextView.clean() {
        visibility = View.INVISIBLE
        text = null
    }
}
