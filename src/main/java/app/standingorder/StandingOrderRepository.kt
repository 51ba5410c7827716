/*
 * Implements the standing order repository by fetching orders over GraphQL and caching them per
 * beneficiary account in a SQLite table. It also exposes that table as an observed stream of
 * domain objects. fetchFrequencies runs the network query with retries, and ResponseMapper then
 * replaces the account's stored rows and reports success or the error. fetchStandingOrders reads
 * rows only from the table, so it reflects whatever the last successful fetch stored.
 */
package app.standingorder

import com.siimkinks.sqlitemagic.DELETE
import com.siimkinks.sqlitemagic.FROM
import com.siimkinks.sqlitemagic.SELECT
import com.siimkinks.sqlitemagic.SqliteMagic
import app.db.StandingOrderInsert
import app.db.StandingOrderTable
import app.domain.UrlComponents
import app.standingorder2.StandingOrder
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import com.belleto.mobile.data.overview.saving.topup.StandingOrderListResponse
import functional.util.QueryResult
import functional.util.left
import functional.util.right
import io.reactivex.functions.Function
import network.GraphQlResult
import network.retryNetworkSingle

class StandingOrderRepository(
    private val standingOrderService: StandingOrderApi
) : app.standingorder2.StandingOrderRepository {

    override fun fetchFrequencies(
        customerId: String,
        accountId: String
    ): b40.w_2<QueryResult> {
        // The query returns every account of the customer; narrowing to accountId happens in
        // ResponseMapper.
        val query = standingOrderService.queryStandingOrderAccounts(customerId)
        return b40.w_2.from(query
            .retryNetworkSingle()
            .flatMap(ResponseMapper(accountId)))
    }

    override fun getTopUpCategory(): UrlComponents =
        UrlComponents("private/d2d/payments2/standing_order/new")

    override fun fetchStandingOrders(accountId: String): b40.o_2<List<StandingOrder>> =
        b40.o_2.from((SELECT FROM StandingOrderTable.STANDING_ORDER_DATA)
            .where(StandingOrderTable.STANDING_ORDER_DATA.BENEFICIARY_ACCOUNT_ID.`is`(accountId))
            .observe()
            .runQuery()
            .map { it.toStandingOrders() })

    private fun List<StandingOrderData>.toStandingOrders() =
        map { it.toStandingOrder() }

    private class ResponseMapper(
        private val accountId: String
    ) : Function<GraphQlResult<StandingOrderListResponse>, SingleSource<out QueryResult>> {

        override fun apply(t: GraphQlResult<StandingOrderListResponse>): SingleSource<out QueryResult> {
            return mapResponse(t)
        }

        private fun mapResponse(result: GraphQlResult<StandingOrderListResponse>): SingleSource<out QueryResult> {
            val value: Single<QueryResult> = when (result) {
                is GraphQlResult.Success -> Single.fromCallable {
                    // Keeps orders paid into accountId from all accounts, and drops entries for
                    // which toStandingOrderData returns null.
                    val standingOrders = result.value.accounts()
                        .map { it.standingOrders().filter { it.beneficiaryAccountId() == accountId } }
                        .flatten()
                        .mapNotNull { it.toStandingOrderData() }

                    // Replaces the stored standing orders of the account with the fetched ones
                    val transaction = SqliteMagic.newTransaction()
                    try {
                        (DELETE FROM StandingOrderTable.STANDING_ORDER_DATA)
                            .where(StandingOrderTable.STANDING_ORDER_DATA.BENEFICIARY_ACCOUNT_ID.`is`(accountId))
                            .execute()

                        // When nothing was fetched the delete above still runs, so the account's
                        // stored orders end up cleared.
                        if (standingOrders.isNotEmpty()) {
                            StandingOrderInsert.create(standingOrders).insertAll()
                        }
                        // Reached only when both the delete and the insert succeed; if either
                        // throws, end() runs without this mark, so neither change is kept.
                        transaction.markSuccessful()
                    } finally {
                        transaction.end()
                    }

                    QueryResult.Success
                }
                is GraphQlResult.Errors -> Single.just(
                    QueryResult.Error(
                        right(result.errors.map { it.message })
                    )
                )
                is GraphQlResult.Failure -> Single.just(
                    QueryResult.Error(
                        left(result.cause)
                    )
                )
                else -> error("Network response is not an error")
            }

            return value
        }
    }
}
