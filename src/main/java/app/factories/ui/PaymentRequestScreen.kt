/*
 * A payment-request screen that turns the amount and description fields, button presses and
 * navigation into Rx streams for a presenter, and redraws itself from each PaymentRequestViewState
 * passed to accept. onViewReady must run before accept, because it creates the snackbar controller
 * that accept dismisses through. It also sets the QR button's visibility from a feature toggle,
 * prefills the amount, and installs keyboard handling whose teardown it hands to addDisposable.
 * Both action buttons build a PaymentCreationRequest from the fields' current text, differing only
 * in whether QR generation is required.
 */
package app.factories.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Insets
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsAnimation
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import app.common.BaseView
import app.common2.toFatalError
import app.feature3.FeatureRepository
import app.loader.SnackbarController
import app.loader.SnackbarHost
import app.loader.SnackbarMessage
import com.jakewharton.rxbinding3.view.clicks
import app.loading.elevateWhenScrolling
import app.loading.formatDecimal
import app.loading.hideKeyboard
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.jakewharton.rxrelay2.PublishRelay
import com.belleto.mobile.core.ui.widget.ShimmeringButton
import functional.util.Absent
import functional.util.Either
import functional.util.Optional
import functional.util.Some
import functional.util.exhaustive
import functional.util.subscribeBy
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.Observables
import java.math.BigDecimal
import lv.belleto.mobile.R

class PaymentRequestScreen(
    private val featureRepository: FeatureRepository,
    private val prefilledAmount: Optional<BigDecimal>,
    private val backClicks: Observable<Unit>,
) : BaseView(), PaymentRequestView, SnackbarHost {

    /**
     * Each getter calls findViewById on every access instead of holding a reference.
     */
    private val scrollParent: NestedScrollView get() = findViewById(R.id.transfer_payment_request_scroll_parent)
    private val contentContainer: View get() = findViewById(R.id.transfer_payment_request_content_container)
    private val toolbar: Toolbar get() = findViewById(R.id.transfer_payment_request_toolbar)
    private val selectedAccountView: TextView get() = findViewById(R.id.transfer_payment_request_selected_account)
    private val accountSelectionView: View get() = findViewById(R.id.transfer_payment_request_account_selection)

    private val accountSelectionIndicator: View get() = findViewById(R.id.transfer_payment_request_account_selection_indicator)
    private val amountInput: EditText get() = findViewById(R.id.transfer_payment_request_amount)
    private val descriptionInput: EditText get() = findViewById(R.id.transfer_payment_request_description)
    private val successView: View get() = findViewById(R.id.transfer_payment_request_success)
    private val requestBtn: ShimmeringButton get() = findViewById(R.id.transfer_payment_request_button)
    private val qrBtn: Button get() = findViewById(R.id.transfer_payment_request_qr_button)
    /**
     * Emits Unit when the account selection row is tapped while selection is available; the same
     * relay is returned by submitRelayOf and observeDismissal.
     */
    private val submitRelay = PublishRelay.create<Unit>()

    fun submitRelayOf(): PublishRelay<Unit> = submitRelay

    override lateinit var snackbarRenderer: SnackbarController

    /**
     * Either the injected backClicks or a toolbar navigation click produces an event on the merged
     * stream.
     */
    override fun observeSubmission(): Observable<Unit> {
        val fromToolbar = toolbar.navigationClicks()
        return backClicks.mergeWith(fromToolbar)
    }

    override fun observeDismissal(): Observable<Unit> {
        return submitRelay
    }

    /**
     * RxBinding's textChanges emits the current text on subscription, so combineLatest produces a
     * first value at once and then one per edit of either field.
     */
    override fun observeUserInput(): Observable<PaymentRequestUserInput> {
        val amountStates = amountInput.textChanges()
        val descriptionStates = descriptionInput.textChanges()
        return Observables.combineLatest(amountStates, descriptionStates) { amount, description ->
            PaymentRequestUserInput(amount.toString(), description.toString())
        }
    }

    override fun observeActions(): Observable<PaymentCreationRequest> {
        // Each click reads the fields at click time rather than reusing the last value from
        // observeUserInput.
        val buttonRequests = requestBtn.clicks().map(::buildRequest)
        val qrRequests = qrBtn.clicks().map(::buildQrRequest)
        return buttonRequests.mergeWith(qrRequests)
    }

    override fun onViewReady() {
        val renderer = SnackbarController(rootView)
        // Registering the dismissal as a disposable means teardown removes any snackbar still on
        // screen.
        addDisposable(Disposables.fromAction(renderer::dismissSnackbar))
        // snackbarRenderer is lateinit, so an accept call before this assignment would throw
        // UninitializedPropertyAccessException when it reaches dismissSnackbar.
        snackbarRenderer = renderer

        addDisposable(adjustToSoftInput(rootView))

        // At teardown this hides the keyboard.
        val keyboardSubscription = Disposables.fromAction(rootView::hideKeyboard)
        addDisposable(keyboardSubscription)

        // Tapping the content area outside the inputs hides the keyboard.
        addDisposable(contentContainer.clicks().subscribeBy(onNext = { rootView.hideKeyboard() }))

        elevateWhenScrolling(toolbar, scrollParent)

        val isQrEnabled = featureRepository.isEnabled(TransferFeatureToggles.PAYMENT_REQUEST_QR_FLOW)
        val showQr = if (isQrEnabled) {
            View.VISIBLE
        } else {
            View.GONE
        }

        qrBtn.visibility = showQr

        // Only a Some value writes to the field, and the cursor is then moved to the end of the
        // inserted text; exhaustive makes the when cover both cases.
        when (val prefilled = prefilledAmount) {
            is Some -> {
                amountInput.setText(prefilled.value.formatDecimal(false, false))
                amountInput.setSelection(amountInput.text.length)
            }

            Absent -> {
                // don't repopulate amount
            }
        }.exhaustive
    }

    override fun accept(viewState: PaymentRequestViewState) {
        // A null selectedAccount leaves the previously shown account text in place.
        viewState.selectedAccount?.let { account ->
            selectedAccountView.setText(account.describe())
        }

        // The click listener is set or cleared on every state, so the row emits on submitRelay
        // only while selection is available.
        if (viewState.isAccountSelectionAvailable) {
            accountSelectionIndicator.isVisible = true
            accountSelectionView.setOnClickListener {
                submitRelay.accept(Unit)
            }
        } else {
            accountSelectionIndicator.isVisible = false
            accountSelectionView.setOnClickListener(null)
        }

        val submissionAvailable = viewState.isSubmissionEnabled
        val successVisible = viewState.isSuccessVisible
        val submitButtonShimmering = viewState.isLoading

        requestBtn.run {
            isEnabled = submissionAvailable
            isShimmering = submitButtonShimmering
            // The label switches to the ready text whenever the success view is meant to be
            // visible.
            setText(if (successVisible) R.string.transfer_home_request_payment_ready else R.string.transfer_home_request_payment)
        }

        // The QR button needs submission enabled and no loading; for example, enabled while
        // loading leaves requestBtn enabled and shimmering but the QR button disabled.
        val shouldEnableQr = viewState.isSubmissionEnabled && !viewState.isLoading
        qrBtn.isEnabled = shouldEnableQr

        // While loading, the account row and both inputs are disabled and the account text uses
        // the disabled colour.
        val inputsAvailable = !viewState.isLoading
        val accountTextColorRes = if (inputsAvailable) R.color.textPrimary else R.color.disabledText
        val accountTextColor = ContextCompat.getColor(context, accountTextColorRes)
        selectedAccountView.setTextColor(accountTextColor)
        accountSelectionView.isEnabled = inputsAvailable
        amountInput.isEnabled = inputsAvailable
        descriptionInput.isEnabled = inputsAvailable

        val dismissSuccessState = viewState.isSuccessVisible
        // The branch compares the current visibility with the wanted one. If the view is shown but
        // no longer wanted, it is hidden at once. If it is hidden but wanted, it fades from alpha
        // 0 to 1. If it is already shown and still wanted, nothing happens, so the fade does not
        // replay on every state.
        when {
            successView.isVisible -> {
                if (!dismissSuccessState) {
                    successView.isVisible = false
                }
            }
            dismissSuccessState -> {
                successView.alpha = 0f
                successView.isVisible = true
                successView.animate()
                    .alpha(1f)
                    .setDuration(SUCCESS_SHOW_ANIM_DURATION)
                    .start()
            }
        }

        // A Left error is turned by toFatalError into a string resource resolved with getString. A
        // Right error is a list of messages joined one per line, falling back to the general error
        // string when the result is blank. For example, an empty list or ["", " "] both give the
        // fallback.
        viewState.queryError?.let { error ->
            val message = when (error) {
                is Either.Left -> {
                    error.value
                        .toFatalError()
                        .userDisplayedMessage
                        .run(context::getString)
                }

                is Either.Right -> {
                    error.value
                        .joinToString(separator = "\n")
                        .takeIf(String::isNotBlank)
                        ?: context.getString(R.string.error_general_error)
                }
            }

            showSnackbar(text = message, type = SnackbarMessage.Type.Error())
        } ?: run {
            // A state without an error clears whatever snackbar a previous state showed.
            snackbarRenderer.dismissSnackbar()
        }
    }

    /**
     * The Unit parameter exists only so the function can be passed to map as a method reference.
     */
    private fun buildRequest(@Suppress("UNUSED_PARAMETER") it: Unit): PaymentCreationRequest {
        return PaymentCreationRequest(
            userInput = PaymentRequestUserInput(
                amount = amountInput.text.toString(),
                description = descriptionInput.text.toString(),
            ),
            isQrGenerationRequired = false,
        )
    }

    /**
     * Identical to buildRequest except that QR generation is flagged as required.
     */
    private fun buildQrRequest(@Suppress("UNUSED_PARAMETER") it: Unit): PaymentCreationRequest {
        return PaymentCreationRequest(
            userInput = PaymentRequestUserInput(
                amount = amountInput.text.toString(),
                description = descriptionInput.text.toString(),
            ),
            isQrGenerationRequired = true,
        )
    }

    // Keeps the root view clear of the soft keyboard; disposing undoes the adjustments.
    private fun adjustToSoftInput(rootView: View): Disposable {
        // Walks the ContextWrapper chain to the hosting Activity. Without one there is no window
        // to adjust, so an already-disposed Disposable is returned and nothing is installed.
        var context = rootView.context
        var activity: Activity? = null
        while (context is ContextWrapper) {
            if (context is Activity) {
                activity = context
                break
            }
            context = context.baseContext
        }
        if (activity == null) {
            return Disposables.disposed()
        }

        val window = activity.window
        val decorView = window.decorView

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and above, layout follows each frame of the keyboard animation.
            // DISPATCH_MODE_STOP keeps the callback from being dispatched to the decor view's
            // children.
            decorView.setWindowInsetsAnimationCallback(object :
                WindowInsetsAnimation.Callback(WindowInsetsAnimation.Callback.DISPATCH_MODE_STOP) {
                @SuppressLint("NewApi")
                override fun onProgress(
                    insets: WindowInsets,
                    runningAnimations: MutableList<WindowInsetsAnimation>
                ): WindowInsets {
                    val typesInset = insets.getInsets(WindowInsets.Type.ime())
                    val otherInset = insets.getInsets(WindowInsets.Type.systemBars())

                    // Keyboard insets minus system bars, never negative
                    val diff = Insets.max(Insets.subtract(typesInset, otherInset), Insets.NONE)

                    // Example: an IME bottom inset of 900 with a 48 navigation bar gives a bottom
                    // margin of 852, and a hidden keyboard gives 0. rootView's layout params must
                    // be MarginLayoutParams, or the cast inside updateLayoutParams throws.
                    rootView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        setMargins(diff.left, diff.top, diff.right, diff.bottom)
                    }

                    // The insets are returned unchanged, so normal inset dispatch is unaffected.
                    return insets
                }
            })

            // Disposal removes the callback but leaves the last margins in place.
            return Disposables.fromAction {
                decorView.setWindowInsetsAnimationCallback(null)
            }
        }

        // Below API 30, this recomputes the keyboard overlap on every global layout pass of the
        // decor view. Example: a systemWindowInsetBottom of 900 with a stableInsetBottom of 48
        // gives a bottom padding of 852.
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val diff: Int = ViewCompat.getRootWindowInsets(rootView)
                ?.let { insets ->
                    // keyboard height minus bottom system bar height
                    insets.systemWindowInsetBottom - insets.stableInsetBottom
                }
                ?: run {
                    // Fall back to the visible display frame
                    val r = Rect().apply {
                        decorView.getWindowVisibleDisplayFrame(this)
                    }
                    // Example: a display height of 2400 with a visible frame ending at 1548 gives
                    // 852.
                    val height = decorView.context.resources.displayMetrics.heightPixels
                    height - r.bottom
                }

            // Padding is written only when it differs from the current value. Changing padding
            // requests another layout, and this comparison keeps that follow-up pass from writing
            // again.
            if (diff != 0) {
                if (rootView.paddingBottom != diff) {
                    rootView.updatePadding(bottom = diff)
                }
            } else {
                if (rootView.paddingBottom != 0) {
                    rootView.updatePadding(bottom = 0)
                }
            }

            // Resize mode is re-asserted on every pass in case the window's soft input mode was
            // changed elsewhere.
            window.ensureSoftInputModeResize()
        }
        decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        window.ensureSoftInputModeResize()
        // Disposal removes the listener and sets ADJUST_NOTHING; the last bottom padding stays on
        // rootView.
        return Disposables.fromAction {
            decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
    }

    /**
     * The window attribute is written only when resize mode is not already set.
     */
    private fun Window.ensureSoftInputModeResize() {
        if (attributes.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    companion object {

        /**
         * Fade-in duration of the success view, in milliseconds.
         */
        private const val SUCCESS_SHOW_ANIM_DURATION = 200L

        private const val PAYMENT_REQUEST_QR_TOGGLE_ID = "feature_transfer_payment_request_qr"

        /**
         * Holds the toggle id that onViewReady passes to featureRepository.isEnabled.
         */
        private object TransferFeatureToggles {

            const val PAYMENT_REQUEST_QR_FLOW = PAYMENT_REQUEST_QR_TOGGLE_ID
        }
    }
}
