/*
 * Renders BiometricViewState on the biometric login screen and turns its login and cancel buttons
 * into click streams. accept first hands the error's status message to ViewStateHelper. It then
 * switches between a loading layout, with the login button hidden and disabled and the loader and
 * cancel button shown, and an idle layout. A permanent Lockout is applied afterwards, so it
 * overrides the button even while loading, showing it disabled with lockout text.
 * bindSnackbarDismiss builds the snackbar controller on the root view and registers its dismissal
 * as a disposable.
 */
package app.wiring.core

import android.view.View
import android.widget.Button
import app.biometric6.createStatusMessage
import app.biometric7.LoginState
import app.common.BaseView
import app.common2.ViewStateHelper
import app.loader.SnackbarController
import app.loader.SnackbarHost
import app.loading.ViewClickObservable
import app.loading.bindView
import com.belleto.mobile.core.ui.widget.ShimmeringButton
import io.reactivex.Observable
import io.reactivex.disposables.Disposables
import security.biometric.BiometricAuthStrings
import security.biometric.BiometricAuthViewIds

class BiometricLoginView : BaseView(), BiometricLoginContract, SnackbarHost {

    private val loginBtn by bindView<ShimmeringButton>(BiometricAuthViewIds.loginBtn)
    private val loadingView by bindView<View>(BiometricAuthViewIds.loadingView)
    private val cancelBtn by bindView<Button>(BiometricAuthViewIds.cancelBtn)
    override lateinit var snackbarRenderer: SnackbarController

    override fun bindSnackbarDismiss() {
        val view = rootView
        val renderer = SnackbarController(view)
        // Registering the dismissal as a disposable closes any showing snackbar when the view's
        // disposables are disposed.
        addDisposable(disposable = Disposables.fromAction(renderer::dismissSnackbar))
        this.snackbarRenderer = renderer
    }

    override fun accept(viewState: BiometricViewState) {
        val context = this.context
        ViewStateHelper.showViewState(
            this,
            context,
            createStatusMessage(viewState.loginError, context)
        )
        when {
            viewState.loading -> {
                val loadingText = BiometricAuthStrings.loadingText
                this.loginBtn.visibility = View.INVISIBLE
                this.loginBtn.setText(loadingText)
                this.loginBtn.isEnabled = false
                this.loadingView.visibility = View.VISIBLE
                this.cancelBtn.visibility = View.VISIBLE
            }
            else -> {
                val loginText = BiometricAuthStrings.loginText
                this.loginBtn.visibility = View.VISIBLE
                this.loginBtn.setText(loginText)
                this.loginBtn.isEnabled = true
                this.loadingView.visibility = View.GONE
                this.cancelBtn.visibility = View.GONE
            }
        }
        val loginError = viewState.loginError
        // Only a Lockout error carries the permanent flag, so any other error or null leaves the
        // button as set above.
        val permanent = if (loginError is LoginState.Lockout) loginError.permanent else false
        if (permanent) {
            val lockoutText = BiometricAuthStrings.lockoutText
            this.loginBtn.visibility = View.VISIBLE
            this.loginBtn.setText(lockoutText)
            this.loginBtn.isEnabled = false
        }
    }

    override fun observeCancelClicks(): Observable<Unit> {
        return ViewClickObservable(this.cancelBtn)
    }

    override fun observeLoginClicks(): Observable<Unit> {
        return ViewClickObservable(this.loginBtn)
    }
}
