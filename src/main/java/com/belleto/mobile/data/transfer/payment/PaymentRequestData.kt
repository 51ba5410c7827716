/*
 * Outgoing payment request holding the debtor account, amount, currency, creditor name and IBAN,
 * description, reference, priority and correlation id. Every field is nullable and defaults to
 * null, and as a plain class it compares by identity.
 */
package com.belleto.mobile.data.transfer.payment

import com.squareup.moshi.JsonClass
import com.belleto.mobile.business.transfer.payment.PaymentPriority
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
class PaymentRequestData(
    internal val debtorAccountId: String? = null,
    internal val amount: BigDecimal? = null,
    internal val currency: String? = null,
    internal val creditorName: String? = null,
    internal val creditorAccountIban: String? = null,
    internal val description: String? = null,
    internal val referenceNumber: String? = null,
    internal val paymentPriority: PaymentPriority? = null,
    internal val paymentCorrelationId: String? = null
)
