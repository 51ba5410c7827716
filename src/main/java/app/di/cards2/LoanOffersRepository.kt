/*
 * Per-customer loan data: a stream of offer lists, a one-shot offer request that yields URL
 * components, and one-shot loan details.
 */
package app.di.cards2

import app.domain.UrlComponents
import functional.util.QueryResult
import io.reactivex.Observable
import io.reactivex.Single

interface LoanOffersRepository {

    fun observeLoanOffers(customerId: String): Observable<List<LoanOffer>>

    fun requestLoanOffer(value: LoanOffer): Single<UrlComponents>

    fun getLoanDetails(customerId: String): Single<QueryResult>
}
