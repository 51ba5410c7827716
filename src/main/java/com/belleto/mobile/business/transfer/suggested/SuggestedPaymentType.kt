/*
 * Payment types for suggested transfers, each with a fixed numeric id.
 */
package com.belleto.mobile.business.transfer.suggested

import androidx.annotation.Keep

@Keep
enum class SuggestedPaymentType(
    val id: Int
) {
    REGULAR(1),
    INVOICE(2);
}
