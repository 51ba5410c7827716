/*
 * Starts signing a payment through the repository and reduces the outcome to an initiation result,
 * either success with challenge details or failure with errors. A successful start passes its raw
 * data to a second repository call that fetches the signing challenge. An error start skips that
 * call and fails at once. Both steps are chained on Single, so nothing runs until the caller
 * subscribes.
 */
package app.di.payments

import app.payment.PaymentRepository
import app.router.ResultMapper
import functional.util.QueryResultWithRawData
import io.reactivex.Single
import io.reactivex.SingleSource
import app.di.payments.SigningResult as PaymentSigningChallenge
import app.di.payments.SigningResult2 as PaymentSigningInitiationResult

class PaymentSigningInitiator(
    private val paymentRepository: PaymentRepository
) : ResultMapper<PaymentExecutionInput, Single<PaymentSigningInitiationResult>> {
    override fun invoke(input: PaymentExecutionInput): Single<PaymentSigningInitiationResult> {
        return paymentRepository
            .startPaymentSigning(input.paymentInput, input.uuid, input.priority)
            .flatMap {
                handleStartSigningResult(it)
            }
    }

    private fun handleStartSigningResult(result: QueryResultWithRawData): SingleSource<PaymentSigningInitiationResult> {
        return when (result) {
            is QueryResultWithRawData.Success -> {
                // The challenge request needs the start call's raw data, so it can only run after
                // a successful start.
                paymentRepository
                    .getPaymentSigningChallenge(result.data)
                    .map { toInitiationResult(result, it) }
            }
            is QueryResultWithRawData.Error -> {
                Single.just(PaymentSigningInitiationResult.SigningFailure(result.errors))
            }
        }
    }

    private fun toInitiationResult(
        result: QueryResultWithRawData,
        it: PaymentSigningChallenge
    ): PaymentSigningInitiationResult {
        // The challenge's own success or error decides the final outcome, so a successful start
        // can still end in SigningFailure.
        return when (it) {
            is PaymentSigningChallenge.Success -> {
                PaymentSigningInitiationResult.SigningSuccess(
                    (result as QueryResultWithRawData.Success).data,
                    it.message,
                    it.signingMethod,
                    it.challenge
                )
            }
            is PaymentSigningChallenge.Error -> {
                PaymentSigningInitiationResult.SigningFailure(it.error)
            }
        }
    }
}
