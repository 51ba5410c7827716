/*
 * Transfer screen view that exposes the limit and payment results as Observable streams; each
 * result is either NeedsAcceptance or Success.
 */
package app.transfer

import app.di.payments.PaymentResult
import com.belleto.mobile.business.transfer.payment.PaymentInput
import functional.util.Either
import io.reactivex.Observable

interface TransferView {

    fun observeLimit(): Observable<Long>

    /**
     * paymentInput defaults to null, so onBack() may be called with no input.
     */
    fun onBack(input: PaymentInput? = null)

    fun observeResult(): Observable<Either<PaymentResult.NeedsAcceptance, PaymentResult.Success>>

    fun close()
}
