/*
 * Declares payment operations for a customer: an allowed check streamed as o_2 of Boolean, plus
 * submit, confirm and cancel calls that each return a w_2 of QueryResult.
 */
package app.overview4

import b40.o_2
import b40.w_2
import com.belleto.mobile.business.customer.CustomerType2
import functional.util.QueryResult

interface PaymentRepository {

    fun isPaymentAllowed(
        customerId: String,
        customerType: CustomerType2,
        accounts: List<String>
    ): o_2<Boolean>

    fun submitPayment(
        token: String,
        tokenType: CustomerType2,
        languages: List<String>
    ): w_2<QueryResult>

    fun confirmPayment(
        customerId: String,
        customerType: CustomerType2,
        languages: List<String>
    ): w_2<QueryResult>

    /**
     * Unlike the other methods, cancel takes the customer type as a plain String.
     */
    fun cancelPayment(
        customerId: String,
        customerType: String
    ): w_2<QueryResult>

}
