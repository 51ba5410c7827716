/*
 * Declares reads of predefined payments: an account's list as an Observable, one payment's details
 * by id, and one payment followed by its id.
 */
package meltevel

import b40.j_2
import io.reactivex.Observable
import b40.w_2
import functional.util.QueryResult

interface PredefinedPaymentRepository {

    fun getPredefinedPayments(accountId: String): Observable<List<PredefinedPayment>>
    fun getPredefinedPaymentDetails(paymentId: String): w_2<QueryResult>

    fun observePredefinedPayment(predefinedPaymentId: String): j_2<PredefinedPayment>
}
