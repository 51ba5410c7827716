/*
 * Polls the payment signing status for a token until it stops being IN_PROGRESS, then reports it
 * as a SigningStatus. Each time the status request completes, it is subscribed again whenever the
 * poll data's timer emits. Every result is delayed by the poll data's delay, in-progress successes
 * are dropped, and the first remaining result ends polling.
 */
package app.di.payments

import app.payment.PaymentRepository
import app.router.ResultMapper
import com.belleto.mobile.business.transfer.payment.PaymentSigningStatus
import io.reactivex.Single
import app.di.payments.PaymentSigningPollInput as PollPaymentSigningStatusInput
import app.di.payments.PaymentSigningResult as PaymentSigningCheckResult

class PaymentSigningStatusChecker(
    private val paymentRepository: PaymentRepository
) : ResultMapper<PollPaymentSigningStatusInput, Single<SigningStatus>> {

    override fun invoke(input: PollPaymentSigningStatusInput): Single<SigningStatus> = paymentRepository
        .getPaymentSigningStatus(input.paymentToken)
        .toObservable()
        // Repeat the status check each time the poll timer of the poll data emits
        .repeatWhen { completions -> completions.flatMap { input.pollData.createTimer() } }
        .delay(input.pollData.delay.amount, input.pollData.delay.unit)
        .filter { isNotInProgress(it) }
        .take(1)
        .firstOrError()
        .map { toSigningStatus(it) }

    companion object {

        /**
         * An Error result also counts as settled, so a failed status request stops polling and
         * becomes Failed rather than being retried.
         */
        private fun isNotInProgress(
            paymentSigningResult: PaymentSigningCheckResult
        ): Boolean = paymentSigningResult !is PaymentSigningCheckResult.Success
            || paymentSigningResult.status != PaymentSigningStatus.IN_PROGRESS

        private fun toSigningStatus(
            paymentSigningResult: PaymentSigningCheckResult
        ): SigningStatus = when (paymentSigningResult) {
            is PaymentSigningCheckResult.Success -> when (paymentSigningResult.status) {
                PaymentSigningStatus.SIGNED -> SigningStatus.Success
                // Unreachable through invoke, because isNotInProgress drops IN_PROGRESS successes;
                // error() would throw IllegalStateException.
                PaymentSigningStatus.IN_PROGRESS -> error("In progress polling status should not be propagated")
            }
            is PaymentSigningCheckResult.Error -> SigningStatus.Failed(paymentSigningResult.error)
        }
    }
}
