/*
 * Serves predefined payments from a local SQLite table and refreshes that table from a GraphQL
 * query. getPredefinedPayments observes the customer's rows, and observePredefinedPayment reads
 * one row by id once. getPredefinedPaymentDetails fetches the customer's list over the network and
 * retries through retryNetworkSingle. In one transaction it then deletes rows the server no longer
 * returns and writes the rest keyed by predefined payment id. It hands no payments back, only a
 * QueryResult, so callers see the fresh data through the table queries.
 */
package app.predefined.db

import app.db.PredefinedPaymentPersister
import com.siimkinks.sqlitemagic.DELETE
import com.siimkinks.sqlitemagic.FROM
import com.siimkinks.sqlitemagic.IS
import com.siimkinks.sqlitemagic.ORDER_BY
import app.db.PredefinedPaymentDataTable.PREDEFINED_PAYMENT_DATA
import com.siimkinks.sqlitemagic.SELECT
import com.siimkinks.sqlitemagic.Select.lower
import com.siimkinks.sqlitemagic.SqliteMagic
import com.siimkinks.sqlitemagic.WHERE
import functional.util.QueryResult
import functional.util.QueryResult.ErrorResult
import functional.util.QueryResult.QuerySuccess
import functional.util.toLeft
import functional.util.toRight
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import network.GraphQlResult
import network.retryNetworkSingle
import meltevel.PredefinedPayment
import meltevel.PredefinedPaymentRepository as PredefinedPaymentsRepository

class PredefinedPaymentRepository(
    private val predefinedPaymentsService: PredefinedPaymentsService
) : PredefinedPaymentsRepository {

  /**
   * Rows are sorted by name without regard to case through lower(). Each emission of the observed
   * query is mapped row by row into PredefinedPayment.
   */
  override fun getPredefinedPayments(customerId: String): Observable<List<PredefinedPayment>> =
      (SELECT
          FROM PREDEFINED_PAYMENT_DATA
          WHERE (PREDEFINED_PAYMENT_DATA.CUSTOMER_ID IS customerId)
          ORDER_BY lower(PREDEFINED_PAYMENT_DATA.PREDEFINED_PAYMENT_NAME).asc())
          .observe()
          .runQuery()
          .map { it.map(PredefinedPaymentData::toPredefinedPayment) }

  /**
   * GraphQL errors become an ErrorResult holding their messages as a Right. A transport failure
   * becomes an ErrorResult holding its cause as a Left. A Success is written to the table before
   * QuerySuccess is emitted.
   */
  override fun getPredefinedPaymentDetails(customerId: String): b40.w_2<QueryResult> =
      b40.w_2.from(predefinedPaymentsService.predefinedPaymentsQuery(customerId)
          .retryNetworkSingle()
          .flatMap { response ->
            when (response) {
              is GraphQlResult.Success -> {
                Single.fromCallable {
                  val success = response.value
                  // Grouping the delete and the persist in one transaction means the table is
                  // changed only if both succeed.
                  val transaction = SqliteMagic.newTransaction()
                  try {
                    // An empty list is handled on its own, so the delete does not rely on a notIn
                    // over no ids. Every row for this customer is removed.
                    if (success.predefinedPayments.isEmpty()) {
                      // If list is empty, remove local copies of payment data
                      (DELETE
                          FROM PREDEFINED_PAYMENT_DATA
                          WHERE (PREDEFINED_PAYMENT_DATA.CUSTOMER_ID IS customerId))
                          .execute()
                    } else {
                      // If list is not empty, remove not retrieved data
                      (DELETE
                          FROM PREDEFINED_PAYMENT_DATA
                          WHERE (PREDEFINED_PAYMENT_DATA.CUSTOMER_ID IS customerId)
                              .and(
                                  PREDEFINED_PAYMENT_DATA.PREDEFINED_PAYMENT_ID.notIn(success.predefinedPayments.map { it.predefinedPaymentId })
                              ))
                          .execute()

                      // Update payment details
                      PredefinedPaymentPersister.persist(success.predefinedPayments.map { it.toPaymentRequest(customerId) })
                          .byColumn(PREDEFINED_PAYMENT_DATA.PREDEFINED_PAYMENT_ID)
                          .execute()
                    }
                    // If an exception is thrown before this line, the transaction is never marked
                    // successful, and end() discards its changes.
                    transaction.markSuccessful()
                  } finally {
                    // end() runs in finally, so the transaction is closed on success and on
                    // failure alike.
                    transaction.end()
                  }
                  // QuerySuccess carries no payments; the refreshed rows reach callers through the
                  // table queries.
                  return@fromCallable QuerySuccess
                }
              }
              is GraphQlResult.Errors -> {
                // Only the message text of each GraphQL error is kept.
                Single.just(ErrorResult(response.errors.map { it.message }.toRight()))
              }
              is GraphQlResult.Failure -> {
                // The underlying failure cause is kept unchanged in the Left side.
                Single.just(ErrorResult(response.cause.toLeft()))
              }
              else                      -> error("Network response is not an error")
            }
          })

  /**
   * The row is matched by id only, not by customer. takeFirst with runQueryOnce reads at most one
   * row a single time and does not follow later changes.
   */
  override fun observePredefinedPayment(predefinedPaymentId: String): b40.j_2<PredefinedPayment> =
      b40.j_2.from((SELECT
          FROM PREDEFINED_PAYMENT_DATA
          WHERE (PREDEFINED_PAYMENT_DATA.PREDEFINED_PAYMENT_ID IS predefinedPaymentId))
          .takeFirst()
          .observe()
          .runQueryOnce()
          .map(PredefinedPaymentData::toPredefinedPayment))
}
