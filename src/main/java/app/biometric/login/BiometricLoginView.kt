/*
 * Renders the biometric login screen and turns user and lifecycle events into streams for its
 * presenter. Login requests come from two sources merged together: taps on the login button and
 * activity RESUME events after the first lifecycle emission. Each accepted view state switches
 * between the loading layout and the content layout, and shows a status message built from the
 * login error. A snackbar controller is created when the view attaches, and it is dismissed when
 * the view's disposables are released.
 */
package app.biometric.login

import android.view.View
import android.widget.Button
import app.biometric7.LoginState
import app.biometric6.createStatusMessage
import app.common.BaseView
import app.common2.ViewStateHelper.showViewState
import app.device3.ActivityLifecycleEvent
import app.device3.LifecycleSource
import app.loader.SnackbarController
import app.loader.SnackbarHost
import app.loading.ViewBindings
import app.loading.ViewClickObservable
import io.reactivex.Observable
import io.reactivex.disposables.Disposables
import security.biometric.BiometricAuthViewIds

class BiometricLoginView(
    private val activityLifecycleMonitor: LifecycleSource
) : BaseView(),
    BiometricLoginMethodView,
    SnackbarHost {

    private val loginContainer: View by ViewBindings.bindView(this, BiometricAuthViewIds.loginContainer)
    private val loadingView: View by ViewBindings.bindView(this, BiometricAuthViewIds.loadingView)
    private val biometricLoginBtn: Button by ViewBindings.bindView(this, BiometricAuthViewIds.biometricLoginBtn)
    private val cancelBtn: Button by ViewBindings.bindView(this, BiometricAuthViewIds.cancelBtn)

    // Lives in the parent layout and may be missing there
    private val fallbackLoginBtn: Button? by lazy(LazyThreadSafetyMode.NONE) {
        (view.parent as View).findViewById<Button?>(BiometricAuthViewIds.fallbackLoginBtn)
    }

    private fun isResumeEvent(state: ActivityLifecycleEvent): Boolean {
        return state === ActivityLifecycleEvent.RESUME
    }

    override fun observeBiometricLoginClicks(): Observable<Any> {

        // skip(1) ignores the monitor's first emission, so only RESUME events after it count as
        // login requests.
        val activityResumeEvents: Observable<ActivityLifecycleEvent> =
            activityLifecycleMonitor.observeLifecycleEvents()
                .skip(1L)
                .filter(::isResumeEvent)

        // The two sources emit different types, so the merged stream is typed Any and callers use
        // only the fact that something was emitted.
        return Observable.merge(
            activityResumeEvents,
            ViewClickObservable(biometricLoginBtn)
        )
    }

    override fun observeCancelClicks(): Observable<Unit> {
        return ViewClickObservable(cancelBtn)
    }

    override fun accept(viewState: BiometricLoginMethodViewState) {

        val context = context

        // A permanent lockout hides the login button, and nothing in accept makes it visible
        // again, so it stays hidden for this view.
        if (viewState.loginError is LoginState.Lockout &&
            viewState.loginError.permanent
        ) {
            biometricLoginBtn.setVisibility(View.GONE)
        }

        // This runs on every state, including one whose loginError is null.
        showViewState(this, context, createStatusMessage(viewState.loginError, context))

        // While loading, the content becomes INVISIBLE and keeps its layout space, and cancel is
        // shown. Otherwise cancel is hidden. The fallback button is optional and is skipped when
        // it is not found.
        if (viewState.loading) {
            loginContainer.setVisibility(View.INVISIBLE)
            loadingView.setVisibility(View.VISIBLE)
            fallbackLoginBtn?.setVisibility(View.INVISIBLE)
            cancelBtn.setVisibility(View.VISIBLE)
        } else {
            loginContainer.setVisibility(View.VISIBLE)
            loadingView.setVisibility(View.GONE)
            fallbackLoginBtn?.setVisibility(View.VISIBLE)
            cancelBtn.setVisibility(View.GONE)
        }
    }

    /**
     * lateinit: reading this before onViewAttached has run throws.
     */
    override lateinit var snackbarRenderer: SnackbarController

    override fun onViewAttached() {

        val view = view
        val renderer = SnackbarController(view)
        // Registering the dismiss action as a disposable closes any visible snackbar when the
        // view's disposables are disposed.
        val disposable = Disposables.fromAction(renderer::dismissSnackbar)

        addDisposable(disposable)
        snackbarRenderer = renderer
    }
}
