/*
 * Binds the lock screen view to a ProgressView interactor. Each of the three click streams calls
 * one interactor method, and observeIsLoading values become LockScreenViewState. All four streams
 * are merged into one Observable, which is handed to bindViewState on attach.
 */
package app.providers.second

import app.architect.Presenter
import app.lanvorix.ProgressView
import io.reactivex.Observable

class LockScreenPresenter(private val interactor: ProgressView) : Presenter<LockScreenView, LockScreenViewState>() {

    override fun onAttach() {
        // Click streams only trigger interactor calls; the lock screen status drives the view state.
        val lockScreenState = Observable.merge(
            createBinding(AuthenticateStreamRef).Q { onAuthenticateClicked() }.s0().K(),
            createBinding(CancelStreamRef).Q { onCancelClicked() }.s0().K(),
            createBinding(BackStreamRef).Q { onBackClicked() }.s0().K(),
            interactor.observeIsLoading().map(::toViewState).toObservable()
        )
        bindViewState(lockScreenState)
    }

    private fun onAuthenticateClicked() = interactor.navigateBack()

    private fun onCancelClicked() = interactor.onComplete()

    private fun onBackClicked() = interactor.onStart()

    /**
     * Each boolean from observeIsLoading becomes isLockScreenEnabled; fatalError stays null.
     */
    private fun toViewState(isEnabled: Boolean) = LockScreenViewState(isEnabled)
}
