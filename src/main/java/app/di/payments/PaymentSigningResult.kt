/*
 * Signing a payment yields either its status or an error holding a throwable or a list of
 * messages.
 */
package app.di.payments

import com.belleto.mobile.business.transfer.payment.PaymentSigningStatus
import functional.util.Either
import functional.util.ErrorCarrier

sealed class PaymentSigningResult {

    data class Success(val status: PaymentSigningStatus) : PaymentSigningResult()

    data class Error(override val error: Either<Throwable, List<String>>) : PaymentSigningResult(), ErrorCarrier
}
