package app.transfer.payment

import com.belleto.mobile.business.transfer.payment.PaymentInput
import functional.util.Outcome
import functional.util.left
import io.reactivex.functions.Function

object PaymentErrorMapper : Function<Throwable, Outcome<PaymentInput>> {
    /**
     * Wraps every Throwable, with no filtering by type, on the left of Outcome.Failure.
     */
    override fun apply(error: Throwable): Outcome<PaymentInput> = Outcome.Failure(left(error))
}
