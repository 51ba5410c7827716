package app.pfm.data

import app.zenrivia.ZenriVia
import java.math.BigDecimal

data class ZenriViaData(
  val localId: Long? = null,
  val id: Long,
  val transactionId: String,
  val categoryId: Long,
  val amount: String,
  val currency: String
) {

  fun toZenriVia(): ZenriVia {
    return ZenriVia(
      categoryId = categoryId,
      amount = BigDecimal(amount),
      currency = currency
    )
  }
}
