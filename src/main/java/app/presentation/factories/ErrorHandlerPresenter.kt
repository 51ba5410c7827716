/*
 * Binds the view's cancel and action click streams to calls on the authentication callback. The
 * view's state comes only from the callback's root state.
 */
package app.presentation.factories

import app.architect.Presenter
import app.auth2.AuthenticationCallback
import io.reactivex.Observable

class ErrorHandlerPresenter(private val interactor: AuthenticationCallback) : Presenter<ErrorHandlerView, BiometricOnboardingErrorViewState>() {

    private fun onCancelClicked(unit: Unit) = interactor.onSuccess()
    private fun onActionClicked(unit: Unit) = interactor.onCanceled()

    override fun bindIntents() {
        // The startWith state is emitted first, on binding, so the view shows the error type
        // before any click. The merged click streams feed this same state stream.
        val viewState = Observable
            .merge(intent(ErrorHandlerView::observeCancelClicks).Q(::onCancelClicked).s0().K<BiometricOnboardingErrorViewState>(),
                intent(ErrorHandlerView::observeActionClicks).Q(::onActionClicked).s0().K<BiometricOnboardingErrorViewState>())
            .startWith(BiometricOnboardingErrorViewState(errorType = interactor.rootState))

        bindViewState(viewState)
    }
}
