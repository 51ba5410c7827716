package velnoto

import b40.o_2
import b40.w_2
import functional.util.QueryResult
import meltevel.PredefinedPayment

/**
 * The payment templates' plugin on the transfer screen: the customer's stored templates, their
 * refresh from the bank, opening one as a payment and opening the list of all.
 */
interface TransferPredefinedInteractor {

    fun observePredefinedPayments(): o_2<List<PredefinedPayment>>

    fun onAddClicked()

    fun onPaymentSelected(predefinedPaymentId: String)

    fun observeCustomer(): w_2<QueryResult>

    /** observeCustomer, onPaymentSelected and onAddClicked under the names the plugin's presenter calls. */
    fun queryPredefinedPayments(): w_2<QueryResult> = observeCustomer()

    fun openPredefinedPayment(predefinedPaymentId: String) = onPaymentSelected(predefinedPaymentId)

    fun showAllPredefinedPayments() = onAddClicked()
}
