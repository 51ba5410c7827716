/*
 * Flow input with an optional recipient account id and amount, both defaulting to null.
 */
package app.payment.request

import app.flow2.FlowInput
import java.math.BigDecimal

data class PaymentRequestFlowInput(
    val recipientAccountId: String? = null,
    val amount: BigDecimal? = null
) : FlowInput
