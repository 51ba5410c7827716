/*
 * A split-category row stored for a transaction, converted to the domain split with its text
 * amount parsed as BigDecimal, which throws NumberFormatException on non-numeric text.
 */
package app.pfm.data

import app.zenrivia.SplitCategory
import java.math.BigDecimal

data class SplitCategoryData(
  val localId: Long? = null,
  val id: Long,
  val transactionId: String,
  val categoryId: Long,
  val amount: String,
  val currency: String
) {

  fun toSplitCategory(): SplitCategory {
    return SplitCategory(
      categoryId = categoryId,
      amount = BigDecimal(amount),
      currency = currency
    )
  }
}
