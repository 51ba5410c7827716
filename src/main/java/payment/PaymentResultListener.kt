/*
 * Shows a payment result that either needs acceptance or succeeded, or dismisses it.
 */
package payment

import app.di.payments.PaymentResult
import functional.util.Either

interface PaymentResultListener {

  fun showPaymentResult(both: Either<PaymentResult.NeedsAcceptance, PaymentResult.Success>)

  fun dismissResult()
}
