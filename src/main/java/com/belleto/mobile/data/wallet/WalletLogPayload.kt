/*
 * Moshi-serialised wallet log entry. paymentType and createdAt have no defaults; the other fields
 * default to null.
 */
package com.belleto.mobile.data.wallet

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalletLogPayload(
    val paymentType: WalletLogType,
    val createdAt: Long,
    val paymentCardId: String? = null,
    val transactionId: String? = null,
    val amount: Double? = null,
    val currency: String? = null,
    val merchantAndLocation: String? = null
)
