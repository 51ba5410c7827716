/*
 * Outcome of a payment details request: a Result whose fields all default to null or empty lists,
 * or a NetworkError implementing ErrorCarrier.
 */
package app.di.payments

import com.belleto.mobile.business.transfer.payment.PaymentPriority
import com.belleto.mobile.business.transfer.payment.execution.PaymentErrorDetails
import functional.util.Either
import functional.util.ErrorCarrier

sealed class PaymentDetailsResult {

    data class Result(
        val recipientNameCorrection: String? = null,
        val fee: PaymentFee? = null,
        val destinationBankName: String? = null,
        val availablePaymentPriorities: List<PaymentPriority> = emptyList(),
        val errors: List<PaymentErrorDetails> = emptyList()
    ) : PaymentDetailsResult()

    /**
     * The Either holds a Throwable on one side or a list of message strings on the other.
     */
    data class NetworkError(
        override val error: Either<Throwable, List<String>>
    ) : PaymentDetailsResult(), ErrorCarrier
}
