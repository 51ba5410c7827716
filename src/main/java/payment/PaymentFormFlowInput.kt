/*
 * Payment input plus a display flag that is true when not given.
 */
package payment

import app.flow2.FlowInput
import com.belleto.mobile.business.transfer.payment.PaymentInput

data class PaymentFormFlowInput internal constructor(
  val paymentInput: PaymentInput,
  val displayAsTheOnlyFeatureNode: Boolean = true
) : FlowInput
