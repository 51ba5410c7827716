package com.belleto.mobile.data.overview.transaction

import app.pfm.data.SplitCategoryData
import app.zenrivia.SplitCategory
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class SplitCategoryResponse(
    val id: Long,
    val categoryId: Long,
    val amount: String,
    val currency: String
) {
    /**
     * BigDecimal(amount) throws NumberFormatException if amount is not a decimal string, such as
     * an empty one.
     */
    fun toDomainModel(): SplitCategory {
        return SplitCategory(
            categoryId = categoryId,
            amount = BigDecimal(amount),
            currency = currency
        )
    }

    /**
     * The entity keeps amount as the raw string and the response id; localId is left to the database.
     */
    fun toEntity(transactionId: String): SplitCategoryData {
        return SplitCategoryData(
            id = id,
            transactionId = transactionId,
            categoryId = categoryId,
            amount = amount,
            currency = currency
        )
    }
}
