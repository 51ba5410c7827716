/*
 * A Result pairing a category id with a BigDecimal amount.
 */
package app.pfm.split2

import app.category.Result
import java.math.BigDecimal

internal data class PfmSplitAmountResult(val categoryId: Long, val amount: BigDecimal): Result
