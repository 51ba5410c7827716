/*
 * Builds the WorkManager input data, the per-card unique work name and the shared tag for payment
 * token replenish work.
 */
package app.wallet3

import androidx.work.workDataOf

fun buildReplenishWorkData(cardId: String) = workDataOf(
    "card_id" to cardId
)

fun getReplenishWorkName(cardId: String) = "payment-token-replenish-$cardId"
fun getReplenishWorkTag() = "tag-payment-token-replenish-work"
