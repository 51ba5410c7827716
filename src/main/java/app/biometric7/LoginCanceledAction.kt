/*
 * Lets a router dismissal serve as a plain no-argument function, such as an Rx completion
 * callback.
 */
package app.biometric7

import app.login.domain.LoginRouter

class LoginCanceledAction(private val router: LoginRouter) : () -> Unit {

    override fun invoke() {
        notifyLoginCanceled()
    }

    fun notifyLoginCanceled() {
        router.onDismiss()
    }
}
