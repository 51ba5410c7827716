/*
 * Single-method source whose observeState returns a QueryResult as w_2.
 */
package paymentstatus

import b40.w_2
import functional.util.QueryResult

interface PaymentStatusSource {
    fun observeState(): w_2<QueryResult>
}
