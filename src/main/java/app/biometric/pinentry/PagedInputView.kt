/*
 * A two-page PIN entry screen built on a ViewPager2 whose page is chosen only by render(), never
 * by swiping. Each page's EditText feeds its text changes and editor actions to PinInputConsumer
 * and ConfirmClickHandler, which reach this view's subjects through the companion accessors.
 * setUpWindow() must run before render(), because it creates snackbarRenderer (lateinit) and
 * attaches the pager adapter. It also installs keyboard handling for the hosting window: on API 30
 * and up an insets animation callback sets margins, and on older levels a global layout listener
 * adds padding and forces adjust-resize. Every hook it installs is undone by a disposable
 * registered with addDisposable.
 */
package app.biometric.pinentry

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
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
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import app.common.BaseView
import app.common2.toFatalError
import app.loader.ListItem
import app.loader.ListItemAdapter
import app.loader.SnackbarController
import app.loader.SnackbarHost
import app.loader.SnackbarMessage
import app.loader.adapterDelegate
import app.loader.sparseArrayOf
import app.loading.ViewClickObservable
import app.loading.bindView
import app.loading.editorActions
import app.loading.hideKeyboard
import app.pubsub.PublishSubject
import app.ui.R
import com.belleto.mobile.core.ui.widget.ShimmeringButton
import com.belleto.mobile.core.ui.widget.TextInputLayout
import functional.util.Either
import functional.util.subscribeByDefault
import io.reactivex.Observable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Action
import security.biometric.BiometricAuthLayout
import security.biometric.BiometricAuthViewIds
import widget.textview.textChanges

class PagedInputView(
    private val backClicks: Observable<Unit>
) : BaseView(), PinEntryView, SnackbarHost {

    private val viewPager: ViewPager2 by bindView(BiometricAuthViewIds.viewPager)
    private val cancelBtn: Button by bindView(BiometricAuthViewIds.cancelBtn)
    private val actionBtn: ShimmeringButton by bindView(BiometricAuthViewIds.actionBtn)

    /**
     * Set when render() switches pages and cleared only once the new page's field is focused while
     * not loading, so a switch made during loading still gets focus on the first later non-loading
     * render.
     */
    private var pageChanging: Boolean = false

    /**
     * observePinInputChanges() returns this subject directly.
     */
    private val backRequests = PublishSubject.create<Unit>()
    /**
     * Merged with actionBtn clicks in observePinConfirmationClicks(), so a keyboard editor action
     * and a button press both yield a confirmation.
     */
    private val actionRequests = PublishSubject.create<Unit>()

    companion object {
        /** The pages' text and editor-action handlers signal through these. */
        fun backRequestsOf(view: PagedInputView): PublishSubject<Unit> = view.backRequests
        fun actionRequestsOf(view: PagedInputView): PublishSubject<Unit> = view.actionRequests
    }

    /**
     * Item view types 0 and 1 select the first-page and second-page delegates. Each binding's
     * subscriptions go into this view's disposables, so they are released when the view disposes,
     * not when the page is recycled.
     */
    private val pagerAdapter = ListItemAdapter(
        listOf(
            ListItem(Unit, 0),
            ListItem(Unit, 1)
        ),
        sparseArrayOf(
            0 to adapterDelegate<Unit>(BiometricAuthLayout.firstPage) {
                val editText = findView<EditText>(BiometricAuthViewIds.editTextFirst)

                this@PagedInputView.addDisposable(editText.textChanges().subscribeByDefault(onNext = PinInputConsumer(this@PagedInputView)))
                this@PagedInputView.addDisposable(editText.editorActions().subscribeByDefault(onNext = ConfirmClickHandler(this@PagedInputView)))
            },
            1 to adapterDelegate<Unit>(BiometricAuthLayout.secondPage) {
                val editText = findView<EditText>(BiometricAuthViewIds.editTextSecond)

                this@PagedInputView.addDisposable(editText.textChanges().subscribeByDefault(onNext = PinInputConsumer(this@PagedInputView)))
                this@PagedInputView.addDisposable(editText.editorActions().subscribeByDefault(onNext = ConfirmClickHandler(this@PagedInputView)))
            }
        )
    )

    override lateinit var snackbarRenderer: SnackbarController

    override fun setUpWindow() {
        // Disposing this view dismisses any snackbar still showing.
        snackbarRenderer = SnackbarController(rootView).also { renderer ->
            addDisposable(Disposables.fromAction(renderer::dismissSnackbar))
        }

        // Walk up the context wrappers to find the hosting activity
        var context: Context = rootView.context
        // Unwraps nested wrappers such as a theme wrapper around the Activity. If the chain ends
        // at a non-Activity context, activity is null and no window hooks are installed.
        while (context is ContextWrapper && context !is Activity) {
            context = context.baseContext
        }
        val activity = context as? Activity

        val windowDisposable = when (activity) {
            null -> Disposables.disposed()
            else -> {
                val window = activity.window
                val decorView = window.decorView

                // WindowInsetsAnimation and its callback exist only from API 30 (R).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val callback = InsetsAnimationCallback(rootView)
                    decorView.setWindowInsetsAnimationCallback(callback)

                    Disposables.fromAction(DisposeInsetsCallback(decorView))
                } else {
                    val layoutListener = KeyboardLayoutListener(
                        rootView = rootView,
                        window = window,
                        decorView = decorView
                    )
                    // The listener runs on every layout pass of the decor view, which includes
                    // each keyboard show and hide.
                    decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

                    // Switches the window to resize mode before the first layout. The listener
                    // reasserts it on every pass in case something else changes it.
                    if (window.attributes.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) {
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    }

                    // Disposal removes the listener and sets ADJUST_NOTHING. It does not restore
                    // whatever mode the window had before.
                    Disposables.fromAction(
                        KeyboardLayoutDisposable(
                            view = decorView,
                            listener = layoutListener,
                            window = window
                        )
                    )
                }
            }
        }

        addDisposable(windowDisposable)
        // Registered after the window hook, so the keyboard is hidden when the view is torn down.
        addDisposable(Disposables.fromAction(rootView::hideKeyboard))

        viewPager.apply {
            isUserInputEnabled = false
            // With only two pages and a limit of 1, both pages stay attached. This lets
            // findViewById on the pager resolve either page's views by id.
            offscreenPageLimit = 1
            adapter = pagerAdapter
        }
    }

    /**
     * Each button click or actionRequests emission is mapped to the text of the page shown at that
     * moment. If that page's EditText is not found, the emission is an empty string.
     */
    override fun observePinConfirmationClicks(): Observable<String> {
        return ViewClickObservable(actionBtn)
            .mergeWith(actionRequests)
            .map {
                val editText = viewPager.findViewById<EditText>(
                    when (viewPager.currentItem) {
                        0 -> BiometricAuthViewIds.editTextFirst
                        else -> BiometricAuthViewIds.editTextSecond
                    }
                )

                editText?.text?.toString().orEmpty()
            }
    }

    override fun observePinInputChanges(): Observable<Unit> = backRequests

    override fun observeBackClicks(): Observable<Unit> = backClicks

    override fun observeEndClicks(): Observable<Unit> = ViewClickObservable(cancelBtn)

    override fun render(viewState: PinEntryViewState) {
        val activeStage = viewState.activeStage
        val prefilledInitialInput = viewState.prefilledInitialInput
        val isLoading = viewState.loading
        val inputErrorResId = viewState.inputErrorRes

        viewPager.apply {
            if (currentItem != activeStage) {
                // When leaving the second page, its text is cleared before switching. Going back
                // to it later then starts from an empty field.
                if (currentItem == 1) {
                    val currentEditText = viewPager.findViewById<EditText>(
                        when (currentItem) {
                            0 -> BiometricAuthViewIds.editTextFirst
                            else -> BiometricAuthViewIds.editTextSecond
                        }
                    )

                    currentEditText?.text?.clear()
                }

                // setCurrentItem(int) animates the scroll. pageChanging is set afterwards so the
                // focus step below knows a switch happened.
                setCurrentItem(activeStage)
                pageChanging = true
            }

            val pageHolder = findViewById<TextInputLayout>(
                when (activeStage) {
                    0 -> BiometricAuthViewIds.layoutFirst
                    else -> BiometricAuthViewIds.layoutSecond
                }
            )
            // The error is reset on every render so an error from an earlier state does not stay
            // visible. It is only set again when the state carries an error resource.
            pageHolder?.apply {
                error = null
                isErrorEnabled = false

                inputErrorResId?.let { errorResId ->
                    this@PagedInputView.context.getString(errorResId)?.let { error = it }
                }
            }

            val editText = findViewById<EditText>(
                when (activeStage) {
                    0 -> BiometricAuthViewIds.editTextFirst
                    else -> BiometricAuthViewIds.editTextSecond
                }
            )
            editText?.apply {
                // While loading, the field cannot take focus by touch or by request.
                isFocusable = !isLoading
                isFocusableInTouchMode = !isLoading

                // Focus is requested on a non-loading render right after a page switch, or on any
                // non-loading render that carries an error.
                if (!isLoading && (pageChanging || inputErrorResId != null)) {
                    requestFocus()
                    pageChanging = false
                }

                if (activeStage == 0 && prefilledInitialInput != null) {
                    val editTextContent = text.toString()

                    // setText runs only when the content differs, so repeated renders with the
                    // same prefill do not rewrite the field or move the cursor.
                    if (editTextContent != prefilledInitialInput) {
                        setText(prefilledInitialInput)
                    }
                }
            }
        }

        actionBtn.apply {
            // While loading the button is disabled and shimmers. Otherwise it is enabled and
            // still.
            when (isLoading) {
                true -> {
                    isEnabled = false
                    isShimmering = true
                }
                else -> {
                    isEnabled = true
                    isShimmering = false
                }
            }
        }

        // Right holds a list of messages joined by newlines, e.g. ["Wrong PIN", "2 attempts left"]
        // gives two lines; an empty or blank result falls back to the general error string. Left
        // is turned into its fatal error's message resource. With no queryError, any current
        // snackbar is dismissed.
        viewState.queryError?.let { error ->
            val message = when (error) {
                is Either.Right -> {
                    error.value.joinToString("\n").let {
                        if (it.isBlank()) context.getString(R.string.error_general_error) else it
                    }
                }
                is Either.Left -> context.getString(error.value.toFatalError().userDisplayedMessage)
            }

            showSnackbar(
                message = message,
                type = SnackbarMessage.Duration.SnackbarDefaultAction()
            )
        } ?: snackbarRenderer.dismissSnackbar()
    }

    // Pads the root view by the keyboard height on API levels without
    // insets animation callbacks and keeps the window in resize mode
    private class KeyboardLayoutListener(
        private val rootView: View,
        private val window: Window,
        private val decorView: View
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Keyboard height is systemWindowInsetBottom minus stableInsetBottom, e.g. 1000 - 120 =
         * 880 when the keyboard is open and 120 - 120 = 0 when it is closed. Without root insets
         * it falls back to screen height minus the visible frame's bottom, e.g. 2400 - 1520 = 880.
         */
        override fun onGlobalLayout() {
            val insets = ViewCompat.getRootWindowInsets(rootView)

            val bottom = insets
                ?.run { systemWindowInsetBottom - stableInsetBottom }
                ?: run {
                    val rect = Rect()
                    decorView.getWindowVisibleDisplayFrame(rect)
                    val screenHeight = decorView.context.resources.displayMetrics.heightPixels
                    screenHeight - rect.bottom
                }

            // Padding is written only when it differs. setPadding requests a new layout, which
            // would fire this listener again.
            if (bottom != 0) {
                if (rootView.paddingBottom != bottom) {
                    rootView.setPadding(
                        rootView.paddingLeft,
                        rootView.paddingTop,
                        rootView.paddingRight,
                        bottom
                    )
                }
            } else if (rootView.paddingBottom != 0) {
                rootView.setPadding(
                    rootView.paddingLeft,
                    rootView.paddingTop,
                    rootView.paddingRight,
                    0
                )
            }

            if (window.attributes.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }
        }

    }

    /**
     * Undoes the pre-API-30 hook when the view's disposables are cleared.
     */
    private class KeyboardLayoutDisposable(
        private val view: View,
        private val listener: ViewTreeObserver.OnGlobalLayoutListener,
        private val window: Window
    ) : Action {
        override fun run() {
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
    }

    // Applies the keyboard height beyond the system bars as margins while the IME animates
    private class InsetsAnimationCallback(private val view: View) : WindowInsetsAnimation.Callback(DISPATCH_MODE_STOP) {
        /**
         * DISPATCH_MODE_STOP keeps the animation from being dispatched to the decor view's
         * children. Each frame, IME insets minus system bar insets are clamped per side at zero.
         * For example, an IME bottom of 900 with a 130 nav bar gives a bottom margin of 770, and a
         * hidden IME (0 - 130) gives 0.
         */
        @SuppressLint("NewApi")
        override fun onProgress(
            insets: WindowInsets,
            runningAnimations: MutableList<WindowInsetsAnimation>
        ): WindowInsets {
            val navAndIme = insets.getInsets(WindowInsets.Type.ime())
            val nav = insets.getInsets(WindowInsets.Type.systemBars())
            val diff = Insets.max(Insets.subtract(navAndIme, nav), Insets.NONE)

            // The cast requires the root view's parent to give it MarginLayoutParams; any other
            // type throws ClassCastException.
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(diff.left, diff.top, diff.right, diff.bottom)
            // Reassigning the params makes the view request a layout with the new margins.
            view.layoutParams = params

            // The insets pass through unconsumed.
            return insets
        }
    }

    private class DisposeInsetsCallback(
        private val view: View
    ) : Action {

        /**
         * Setting the callback to null stops the margin updates once the view is disposed.
         */
        override fun run() {
            view.setWindowInsetsAnimationCallback(null)
        }

    }

}
