package com.belleto.mobile.data.transfer.payment

import com.squareup.moshi.JsonClass
import com.belleto.mobile.business.transfer.payment.PaymentPriority
import java.math.BigDecimal

/**
 * This is not a data class, so instances compare by identity and have no copy(). Every field is
 * nullable and defaults to null.
 */
@JsonClass(generateAdapter = true)
internal class PaymentRequestData(
    internal val sender: String? = null,
    internal val amount: BigDecimal? = null,
    internal val recipientAccount: String? = null,
    internal val recipientName: String? = null,
    internal val reference: String? = null,
    internal val message: String? = null,
    internal val dueDate: String? = null,
    internal val priority: PaymentPriority? = null,
    internal val currency: String? = null
)
