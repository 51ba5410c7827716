/*
 * View side of login, which receives the measured login duration and failures to display.
 */
package app.biometric7

import app.router.BaseView

interface LoginView : BaseView {
    fun reportLoginDuration(durationMillis: Long)
    fun showFailure(loginFailure: LoginFailure)
}
