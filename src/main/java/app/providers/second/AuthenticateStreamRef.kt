/*
 * Adapts a LockScreenView to its authenticate-button click stream for createBinding.
 */
package app.providers.second

import io.reactivex.Observable

internal object AuthenticateStreamRef : Function1<LockScreenView, Observable<Unit>> {
    override fun invoke(view: LockScreenView) = view.observeAuthenticateButton()
}
