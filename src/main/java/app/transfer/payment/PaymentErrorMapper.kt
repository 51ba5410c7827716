package app.transfer.payment

import com.belleto.mobile.business.transfer.payment.PaymentInput
import functional.util.PaymentResult
import functional.util.left
import io.reactivex.functions.Function

object PaymentErrorMapper : Function<Throwable, PaymentResult<PaymentInput>> {
    /**
     * Wraps every Throwable, with no filtering by type, on the left of PaymentResult.Error.
     */
    override fun apply(error: Throwable): PaymentResult<PaymentInput> = PaymentResult.Error(left(error))
}
