/*
 * Contract with one callback, onDismiss, for dismissing the login.
 */
package app.login.domain

interface LoginRouter {
    fun onDismiss()
}
