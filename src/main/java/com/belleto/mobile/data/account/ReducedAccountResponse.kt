package com.belleto.mobile.data.account

import com.squareup.moshi.JsonClass

/**
 * The fields requested in FRAGMENT must match these properties, since the response is parsed into
 * them.
 */
@JsonClass(generateAdapter = true)
data class ReducedAccountResponse(
    val id: String,
    val ownerId: String,
    val mainCurrency: String,
    val balances: List<BalanceResponse>
) {
    companion object {
        // GraphQL fragment for the reduced account fields, followed by the balance fragment it uses
        internal val FRAGMENT: String = """
fragment reducedAccountData on Account {
  id
  ownerId
  mainCurrency
  balances {
    ...balanceData
  }
}
""" + BalanceResponse.BALANCE_DATA_FRAGMENT
    }
}
