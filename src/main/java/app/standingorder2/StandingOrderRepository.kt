/*
 * Fetches frequencies for an account and currency, streams an account's standing orders, and gives
 * the top-up category's UrlComponents.
 */
package app.standingorder2

import app.domain.UrlComponents
import b40.o_2
import b40.w_2
import functional.util.QueryResult

interface StandingOrderRepository {

    fun fetchFrequencies(accountId: String, currency: String): w_2<QueryResult>

    fun fetchStandingOrders(accountId: String): o_2<List<StandingOrder>>

    fun getTopUpCategory(): UrlComponents
}
