/*
 * Presenter for the payment request opening screen. It merges presenter errors, back clicks and
 * retry clicks into partial states. It folds these with scan into a
 * PaymentRequestOpeningViewState, which is bound to the view. Back clicks only trigger a side
 * effect. Retry clicks call the presenter and then switch the screen to loading.
 */
package opening

import app.architect.Presenter
import io.reactivex.Observable
import opening.PaymentRequestOpeningViewState.PartialState
import app.transfer.payment.PaymentRequestOpeningPresenter

class PaymentRequestOpeningInteractor(
    private val interactor: PaymentRequestOpeningPresenter
) : Presenter<PaymentRequestOpeningEvents, PaymentRequestOpeningViewState>() {

    override fun bindIntents() {
        // handle errors
        val errorsStream = interactor.observeErrors().map { PartialState.ErrorPartialState(it) }

        // handle view events
        val backClickStream = createBinding(PaymentRequestOpeningEvents::observeBackClicks).doOnNext(this::handleBackClicks).ignoreElements().toObservable<PartialState>()
        val retryStream = createBinding(PaymentRequestOpeningEvents::observeRetryClicks).map(this::handleRetryClicks)

        val partialState = Observable.merge(
                errorsStream,
                backClickStream,
                retryStream
        )

        // skip(1) drops the default seed that scan emits, so the view receives only states that
        // follow a partial.
        val viewState = partialState.scan(PaymentRequestOpeningViewState(), this::viewStateReduce).skip(1)
        bindViewState(this, viewState)
    }


    private fun handleBackClicks(unit: Unit) {
        interactor.onOpen()
    }

    /**
     * Returns a loading state, which the reducer uses to clear any shown error.
     */
    private fun handleRetryClicks(unit: Unit): PartialState.LoadingPartialState {
        interactor.onClose()
        return PartialState.LoadingPartialState(true)
    }

    /**
     * Worked example: seed (loading=true, error=null) plus Error(e) gives (false, e). A following
     * Loading(true) then gives (true, null).
     */
    private fun viewStateReduce(viewState: PaymentRequestOpeningViewState, partial: PartialState): PaymentRequestOpeningViewState =
            when (partial) {
                is PartialState.ErrorPartialState -> {
                    viewState.copy(
                            error = partial.error,
                            loading = false)
                }
                is PartialState.LoadingPartialState -> {
                    viewState.copy(
                            loading = partial.loading,
                            error = null
                    )
                }
            }
}
