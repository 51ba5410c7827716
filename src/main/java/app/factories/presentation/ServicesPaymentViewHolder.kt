/*
 * Binds the statement entry of the services payment list. On each state it tags the root view with
 * the statement product type and fills in fixed name and description texts. Taps anywhere on the
 * row are reported as clicks.
 */
package app.factories.presentation

import android.view.View
import android.widget.TextView
import app.factories.presentation.ServicesPaymentViewState.ServicesPaymentStatementViewState
import app.listplugin.PluginViewHolder
import app.loading.ViewClickObservable
import app.loading.bindView
import app.services.ResourceIds
import app.services.ViewIds
import io.reactivex.Observable
import ibank.IbankProductType
import viewtags.ViewTagKeys

class ServicesPaymentViewHolder(rootView: View) : PluginViewHolder(rootView), PaymentStatementView {
    private val nameView by bindView<TextView>(ViewIds.services_payment_item_name)
    private val descriptionView by bindView<TextView>(ViewIds.services_payment_item_description)

    /**
     * The state carries only an id, so every call renders the same content.
     */
    override fun accept(viewState: ServicesPaymentStatementViewState) = with(rootView) {
        setTag(ViewTagKeys.product_type, IbankProductType.STATEMENT.toString())
        nameView.setText(ResourceIds.services_payment_statement_name)
        descriptionView.setText(ResourceIds.services_payment_statement_description)
    }

    override fun observeStatementClicks(): Observable<Unit> = ViewClickObservable(rootView)
}
