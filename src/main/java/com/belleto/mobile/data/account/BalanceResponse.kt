/*
 * Holds one currency's balance; only currency and availableFunds are required.
 */
package com.belleto.mobile.data.account

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class BalanceResponse(
    val currency: String,
    val availableFunds: BigDecimal,
    val deposit: BigDecimal? = null,
    val credit: BigDecimal? = null,
    val reserved: BigDecimal? = null
) {
 companion object {
     /**
      * Selects the same five fields as this class, and the leading newline keeps it apart when
      * appended to a query.
      */
     const val BALANCE_DATA_FRAGMENT = "\n" +
             "fragment balanceData on Balance {\n" +
             "  currency\n" +
             "  availableFunds\n" +
             "  deposit\n" +
             "  credit\n" +
             "  reserved\n" +
             "}"
 }
}
