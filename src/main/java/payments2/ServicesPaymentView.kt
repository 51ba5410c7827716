/*
 * Pairs a one-off load and a ServicesPaymentData stream with error and loading display calls.
 */
package payments2

import b40.o_2
import b40.w_2
import functional.util.QueryResult

interface ServicesPaymentView {
    fun loadPaymentData(): w_2<QueryResult>
    fun observeData(): o_2<ServicesPaymentData>
    fun showError()
    fun showLoading()
    fun hideLoading()
}
