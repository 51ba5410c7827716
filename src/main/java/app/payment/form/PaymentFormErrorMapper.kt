/*
 * Turns any error into a FatalFailureState that carries the configured reload, close and details
 * flags and the error converted by toFailure. The presenter's stateRelay.messageDisplayStream then
 * receives this state, with LoadingState as the loading value, and its result is returned.
 */
package app.payment.form

import app.common2.toFailure
import app.loading.messageDisplayStream
import b40.s_2
import io.reactivex.functions.Function

class PaymentFormErrorMapper<T, R: Any>(
    private val resources: PaymentFormPresenter,
    private val showRetry: Boolean,
    private val showCancel: Boolean,
    private val showDetails: Boolean
) : Function<Throwable, s_2<out PaymentFormViewState.PaymentFormState>> {

    override fun apply(e: Throwable): s_2<out PaymentFormViewState.PaymentFormState> {
        return PaymentFormViewState.PaymentFormState.FatalFailureState(
            showReload = showRetry,
            showClose = showCancel,
            showDetails = showDetails,
            backendFailure = e.toFailure()
        ).let {
            resources.stateRelay.messageDisplayStream(
                content = it,
                loading = PaymentFormViewState.PaymentFormState.LoadingState
            )
        }
    }
}
