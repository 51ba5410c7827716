/*
 * Fetches a customer's suggested payments over GraphQL, replaces that customer's stored rows with
 * the result, and reads the stored rows back as SuggestedPayment models. removeSuggestedPayment
 * starts the network call with retries. NetworkResponseMapper then turns the outcome into a
 * QueryResult. On success, SaveSuggestedPaymentsCallable deletes and inserts the rows in one
 * transaction. Errors and failures become ErrorResult without touching storage. The two read
 * methods query the same table the callable writes. cryptoRepository is reached only through the
 * mapper's repository reference when fetched payments are converted.
 */
package app.bradazo

import app.crypto.CryptoService
import io.reactivex.SingleSource
import b40.j_2
import b40.o_2
import b40.w_2
import com.belleto.mobile.data.transfer.suggested.SuggestedPaymentsQueryResponse
import app.meldavik.SuggestedPayment
import app.meldavik.SuggestedPaymentRepository
import functional.util.QueryResult
import functional.util.left
import functional.util.right
import app.db.d4_2
import app.db.i1_2
import app.db.k3_2
import app.db.k5_2
import app.db.x5_2
import io.reactivex.functions.Function
import network.GraphQlResult
import network.retryNetworkSingle
import java.security.NoSuchAlgorithmException
import java.util.concurrent.Callable

class SuggestedPaymentRepositoryImpl(private val suggestedPaymentsService: SuggestedPaymentsApi,
                                     private val cryptoRepository: CryptoService) : SuggestedPaymentRepository {

    /**
     * Fetches rather than deletes directly. The network single is retried by retryNetworkSingle,
     * then its response goes through NetworkResponseMapper, so stored rows change only when the
     * fetch succeeds.
     */
    override fun removeSuggestedPayment(customerId: String): w_2<QueryResult> {

        return suggestedPaymentsService
                .fetchSuggestedPayments(customerId)
                .retryNetworkSingle()
                .t(NetworkResponseMapper<SuggestedPaymentsQueryResponse, QueryResult>(customerId, this))
    }

    /**
     * Each emitted list of rows is converted element by element with toSuggestedPayment.
     */
    override fun getSuggestedPayments(customerId: String): o_2<List<SuggestedPayment>> {
        val table = x5_2.l
        // Select the customer's rows, ordered by rank descending, then recipient name ascending
        return k3_2.c(k3_2.d(), table)
                .l(table.i.q(customerId))
                .j(table.j.k(), table.k.h())
                .f()
                .D1()
                .w0 { it.map(SuggestedPaymentData::toSuggestedPayment) }
    }

    /**
     * The row found by id is converted with toSuggestedPayment.
     */
    override fun getSuggestedPayment(suggestedPaymentId: String): j_2<SuggestedPayment> {
        val table = x5_2.l
        // Select the first row with the given suggested payment id
        return k3_2.c(k3_2.d(), table)
                .l(table.h.q(suggestedPaymentId))
                .g()
                .a()
                .E1()
                .x(SuggestedPaymentData::toSuggestedPayment)
    }

    /**
     * Carries the customer id and the repository so that a successful response can be saved for
     * that customer with the repository's cryptoRepository.
     */
    class NetworkResponseMapper<T, R : Any>(private val customerId: String,
                                            private val repository: SuggestedPaymentRepositoryImpl) : Function<GraphQlResult<T>, SingleSource<out QueryResult>> {

        fun toQueryResult(networkResponse: GraphQlResult<out T>): SingleSource<out QueryResult> {

            return when (networkResponse) {

                is GraphQlResult.Success -> {
                    // Only a Success response creates the save callable, which stores the data and
                    // yields QueryResult.Success.
                    w_2
                            .x(SaveSuggestedPaymentsCallable<QueryResult.Success>(networkResponse, customerId, repository))
                }

                is GraphQlResult.Errors -> {
                    // GraphQL error messages go in the right side of ErrorResult, while a
                    // transport failure's cause goes in the left side below. Neither case writes
                    // to storage.
                    val errors = networkResponse.errors.map { it.message }

                    w_2.z(QueryResult.ErrorResult(errors.right()))
                }

                is GraphQlResult.Failure -> {
                    w_2.z(QueryResult.ErrorResult(networkResponse.cause.left()))
                }

                else -> throw IllegalStateException("Network response is not an error")
            }
        }

        override fun apply(networkResponse: GraphQlResult<T>): SingleSource<out QueryResult> {
            return toQueryResult(networkResponse)
        }

        class SaveSuggestedPaymentsCallable<V>(private val result: GraphQlResult<*>,
                                               private val customerId: String,
                                               private val repository: SuggestedPaymentRepositoryImpl) : Callable<QueryResult.Success> {

            // Replaces the customer's stored suggested payments with the fetched ones in one transaction
            @Throws(NoSuchAlgorithmException::class)
            override fun call(): QueryResult.Success {
                // The cast relies on the mapper creating this callable only for
                // GraphQlResult.Success responses of this query.
                val suggestedPaymentsResponse = (result as GraphQlResult.Success<SuggestedPaymentsQueryResponse>).data

                val transaction = d4_2.d()

                try {
                    val table = x5_2.l
                    // The customer's old rows are removed first, so payments absent from the new
                    // response do not remain.
                    i1_2.a(i1_2.b(), table)
                            .e(table.i.q(customerId))
                            .c()

                    // Each fetched payment is converted with the customer id and cryptoRepository
                    // before insertion.
                    k5_2.a(suggestedPaymentsResponse
                            .suggestedPayments
                            .map { it.toTransferRequest(customerId, repository.cryptoRepository) })
                            .b()

                    // Reached only if both the delete and the insert completed without throwing.
                    transaction.x0()

                } finally {
                    // Runs on every path, including when the delete, conversion or insert throws
                    // before x0 is called.
                    transaction.P0()
                }


                return QueryResult.Success
            }
        }
    }

}
