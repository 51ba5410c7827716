/*
 * Adapts a LockScreenView to its back-click stream for createBinding.
 */
package app.providers.second

import io.reactivex.Observable

internal object BackStreamRef : Function1<LockScreenView, Observable<Unit>> {
    override fun invoke(view: LockScreenView) = view.observeBackClicks()
}
