/*
 * Maps a signing status to an Observable of payment results for use in an Rx flatMap. On success
 * it executes the payment and turns that Single into an Observable. On failure it emits one
 * network error or plain failure.
 */
package app.di.payments

import com.belleto.mobile.business.transfer.payment.execution.PaymentExecutionInteractorImpl
import functional.util.Either
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class SigningStatusHandler(
    private val interactor: PaymentExecutionInteractorImpl,
    private val input: PaymentExecutionInput
) : Function<SigningStatus, ObservableSource<out PaymentResult>> {

    override fun apply(it: SigningStatus): ObservableSource<out PaymentResult> {
        // The loading view is shown for every status, before the branch is chosen.
        interactor.view.showLoading()
        return when (it) {
            SigningStatus.Success ->
                interactor.executePayment(input).toObservable()

            is SigningStatus.Failed -> {
                val errors = it.error
                // Only an empty error list yields a plain failure; a cause or listed errors are passed on
                val hasErrors = when (errors) {
                    is Either.Right -> errors.value.isNotEmpty()
                    is Either.Left -> true
                }
                // Observable.just emits one result and completes, so both branches emit a single
                // result.
                Observable.just(
                    if (hasErrors) {
                        PaymentResult.NetworkError(input.priority, errors)
                    } else {
                        PaymentResult.Fail(input.priority, emptyList())
                    }
                )
            }
        }
    }
}
