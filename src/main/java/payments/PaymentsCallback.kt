/*
 * Callback contract that supplies a stream of payment product lists and receives the product the
 * user selects.
 */
package payments

import io.reactivex.Observable
import ibank.IbankProductType

interface PaymentsCallback {

    fun observePayments(): Observable<List<IbankProductType>>
    fun onPaymentSelected(product: IbankProductType)
}
