/*
 * Binds the new transfer and request money views by their OverviewIds and exposes each view's
 * clicks as an Observable for the presenter. accept shows or hides each view according to its flag
 * in the view state.
 */
package transaction.details.actions

import android.view.View
import app.listplugin.PluginViewHolder
import app.loading.ViewClickObservable
import app.loading.bindView
import io.reactivex.Observable
import overview.OverviewIds

class TransactionDetailsActionsScreen(rootView: View) : PluginViewHolder(rootView), TransactionDetailsActionsView {

    private val newTransferView: View by bindView(OverviewIds.NEW_TRANSFER)
    private val requestMoneyView: View by bindView(OverviewIds.REQUEST_MONEY)

    override fun observeNewPaymentClicks(): Observable<Unit> = ViewClickObservable(newTransferView)

    override fun observeRequestMoneyClicks(): Observable<Unit> = ViewClickObservable(requestMoneyView)

    /**
     * GONE, rather than INVISIBLE, also removes the hidden action's space from the layout.
     */
    override fun accept(viewState: TransactionDetailsActionsViewState) {
        newTransferView.setVisibility(if (viewState.newPaymentEnabled) View.VISIBLE else View.GONE)
        requestMoneyView.setVisibility(if (viewState.paymentRequestEnabled) View.VISIBLE else View.GONE)
    }
}
