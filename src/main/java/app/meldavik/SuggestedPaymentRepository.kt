/*
 * Suggested payments over RxJava: one by its id as a Maybe, which may complete empty, a customer's
 * list as an Observable, and removal of a customer's payments as a Single.
 */
package app.meldavik

import functional.util.QueryResult
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

interface SuggestedPaymentRepository {

    fun getSuggestedPayment(suggestedPaymentId: String): Maybe<SuggestedPayment>

    fun removeSuggestedPayment(customerId: String): Single<QueryResult>

    fun getSuggestedPayments(customerId: String): Observable<List<SuggestedPayment>>
}
