/*
 * Holds the amount, currency and date shown in the screen's toolbar subtitle.
 */
package app.pfm.split

import java.math.BigDecimal
import java.util.Date

data class PfmSplitCategoryTransactionDetails(
    val amount: BigDecimal,
    val currency: String,
    val date: Date
)
