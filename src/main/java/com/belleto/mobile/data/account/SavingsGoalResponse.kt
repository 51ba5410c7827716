/*
 * A savings goal whose description and amount are both optional in JSON.
 */
package com.belleto.mobile.data.account

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class SavingsGoalResponse(
    val description: String?,
    val amount: BigDecimal?
)
