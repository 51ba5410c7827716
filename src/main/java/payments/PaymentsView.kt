/*
 * Payments view contract that shows a list or an empty state, handles ibank URLs and returns a
 * payment item.
 */
package payments

import app.ibank.jump.IbankUrlHandler
import router.BaseView
import app.savings.SavingsResult

internal interface PaymentsView : BaseView, IbankUrlHandler {

    fun showPayments()
    fun showEmptyPayments()

    fun getPaymentItem(): SavingsResult
}
