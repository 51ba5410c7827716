/*
 * Serves a customer's loan offers from local storage and refreshes that storage from the GraphQL
 * endpoint. getLoanDetails sends the query through retryNetworkSingle and then hands the
 * GraphQlResult to ResponseToQueryResult. On success, ResponseToQueryResult rewrites the
 * customer's stored rows and reports QueryResult.Success; otherwise it reports QueryResult.Error.
 * observeLoanOffers reads the stored rows back as LoanOffer values.
 */
package app.loan

import app.di.cards2.LoanOffer
import app.di.cards2.LoanOffersRepository
import app.domain.UrlComponents
import ibank.IbankProductType
import app.router.ResultMapper
import io.reactivex.SingleSource
import b40.w_2
import com.belleto.mobile.business.services.loan.LoanOfferType
import com.belleto.mobile.data.services.loan.LoanOfferResponse
import com.belleto.mobile.data.services.loan.LoanOffersListResponse
import functional.util.QueryResult
import functional.util.left
import functional.util.right
import io.reactivex.functions.Function
import java.util.concurrent.Callable
import app.db.d4_2
import app.db.i1_2
import app.db.k3_2
import app.db.t4_2
import app.db.z1_2
import network.GraphQlResult
import network.retryNetworkSingle

class LoanOffersRepositoryImpl(
    private val getIbankServiceLink: ResultMapper<IbankProductType, io.reactivex.Single<UrlComponents>>,
    private val loanOffersService: LoanOffersApi
) : LoanOffersRepository {

    /**
     * SMALL_LOAN is the only type with a banking link. UNKNOWN throws IllegalStateException
     * directly from this call instead of returning a stream.
     */
    override fun requestLoanOffer(loanOffer: LoanOffer) =
        when(loanOffer.type) {
            LoanOfferType.SMALL_LOAN -> getIbankServiceLink(IbankProductType.SMALL_LOAN)
            LoanOfferType.UNKNOWN -> throw IllegalStateException("No loan offer ibank path exists for UNKNOWN type")
        }

    override fun getLoanDetails(customerId: String): w_2<QueryResult> =
        loanOffersService.fetchLoanOffers2(customerId)
            .retryNetworkSingle()
            .t(ResponseToQueryResult<LoanOffersListResponse, QueryResult>(customerId))

    /**
     * Builds a query over the stored offer rows, restricted by a condition on customerId, and
     * converts every row of each list to a LoanOffer.
     */
    override fun observeLoanOffers(customerId: String) =
        k3_2.c(k3_2.d(), z1_2.i)
            .l(z1_2.i.h.q(customerId))
            .f()
            .D1()
            .w0 { list -> list.map { it.toLoanOffer() } }

    /**
     * Passed to t in getLoanDetails as the Function that turns one GraphQlResult into a
     * SingleSource of QueryResult.
     */
    class ResponseToQueryResult<T, R>(
        private val customerId: String
    ) : Function<GraphQlResult<T>, SingleSource<out QueryResult>> {

        override fun apply(it: GraphQlResult<T>): SingleSource<out QueryResult> {
            return when (it) {
                is GraphQlResult.Success<T> -> {
                    w_2.x(Callable {
                        val networkResponse = it.data as LoanOffersListResponse

                        // the stored offers of the customer are replaced by the fetched ones
                        val transaction = d4_2.d()
                        try {
                            // Old rows are removed before new ones are written. If the fetched
                            // list is empty or every offer is UNKNOWN, the customer ends with no
                            // stored offers, and the result is still Success.
                            i1_2.a(i1_2.b(), z1_2.i)
                                .e(z1_2.i.h.q(customerId))
                                .c()
                            // For example, three fetched offers with one UNKNOWN leave two rows.
                            // If all of them are UNKNOWN, takeIf yields null and nothing is
                            // inserted.
                            if (networkResponse.loanOffers.isNotEmpty()) {
                                networkResponse.loanOffers
                                    .asSequence()
                                    .filter(KnownLoanTypeFilter)
                                    .map(LoanOfferMapper(customerId))
                                    .toList()
                                    .takeIf { it.isNotEmpty() }
                                    ?.let { t4_2.a(it).b() }
                            }
                            // This line runs only when the delete and the insert threw nothing. P0
                            // in the finally block runs on every path, including after an
                            // exception.
                            transaction.x0()
                        } finally {
                            transaction.P0()
                        }

                        QueryResult.Success
                    }
                    )
                }
                is GraphQlResult.Errors -> {
                    // GraphQL errors carry their messages on the right side, while a transport
                    // failure carries its cause on the left.
                    w_2.z(QueryResult.Error(right(it.errors.map { it.message })))
                }
                is GraphQlResult.Failure -> {
                    w_2.z(QueryResult.Error(left(it.cause)))
                }
                else -> throw IllegalStateException("Network response is not an error")
            }
        }
    }

    /**
     * Drops UNKNOWN offers, so rows written by ResponseToQueryResult never carry that type.
     */
    object KnownLoanTypeFilter : (LoanOfferResponse) -> Boolean {
        override fun invoke(response: LoanOfferResponse): Boolean {
            return response.type != LoanOfferType.UNKNOWN
        }
    }

    class LoanOfferMapper(private val customerId: String) : (LoanOfferResponse) -> LoanOfferData {
        override fun invoke(response: LoanOfferResponse): LoanOfferData {
            return LoanOfferData(
                customerId = customerId,
                offerId = response.offerId,
                type = response.type,
                amount = response.amount
            )
        }
    }
}
