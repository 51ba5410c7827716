/*
 * A BaseView screen that shows a LoginFailure progress value or a Throwable.
 */
package biometric.authentication

import app.biometric7.LoginFailure
import app.router.BaseView

interface BiometricLoginScreen : BaseView {
    fun showProgress(progress: LoginFailure)
    fun showError(error: Throwable)
}
