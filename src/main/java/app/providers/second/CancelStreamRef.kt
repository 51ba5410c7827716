/*
 * Adapts a LockScreenView to its cancel-click stream for createBinding.
 */
package app.providers.second

import io.reactivex.Observable

internal object CancelStreamRef : Function1<LockScreenView, Observable<Unit>> {
    override fun invoke(view: LockScreenView) = view.observeCancelClicks()
}
