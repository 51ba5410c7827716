package com.belleto.mobile.data.overview.transaction

import app.pfm.data.ZenriViaData
import app.zenrivia.ZenriVia
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class ZenriViaResponse(
    val id: Long,
    val categoryId: Long,
    val amount: String,
    val currency: String
) {
    /**
     * BigDecimal(amount) throws NumberFormatException if amount is not a decimal string, such as
     * an empty one.
     */
    fun toDomainModel(): ZenriVia {
        return ZenriVia(
            categoryId = categoryId,
            amount = BigDecimal(amount),
            currency = currency
        )
    }

    /**
     * The entity keeps amount as the raw string and the response id; localId is left to the database.
     */
    fun toEntity(transactionId: String): ZenriViaData {
        return ZenriViaData(
            id = id,
            transactionId = transactionId,
            categoryId = categoryId,
            amount = amount,
            currency = currency
        )
    }
}
