/*
 * Decodes an account's main currency and balances, and holds the matching GraphQL fragment.
 */
package com.belleto.mobile.data.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Json(name = "fetchAccount")
@JsonClass(generateAdapter = true)
data class AccountBalancesResponse(
        val mainCurrency: String,
        val balances: List<BalanceResponse>
) {
    companion object {
        /**
         * The balance fragment text is appended so the balanceData spread is defined.
         */
        @JvmField
        val FRAGMENT = """
fragment accountBalancesData on Account {
  mainCurrency
  balances {
    ...balanceData
  }
}
""" + BalanceResponse.BALANCE_DATA_FRAGMENT
    }
}
