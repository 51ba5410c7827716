/*
 * Binds the giro payments row of the services payment list. It tags the root view with the giro
 * product type, fills the name and description from fixed string resources, and exposes clicks on
 * the whole row as an observable.
 */
package app.factories.presentation

import android.view.View
import android.widget.TextView
import app.factories.presentation.ServicesPaymentViewState.ServicesPaymentGiroViewState as GiroViewState
import app.listplugin.PluginViewHolder
import app.loading.ViewClickObservable
import app.loading.bindView
import app.services.ResourceIds
import app.services.ViewIds
import io.reactivex.Observable
import ibank.IbankProductType
import viewtags.ViewTagKeys

internal class GiroPaymentViewHolder(rootView: View) : PluginViewHolder(rootView), PaymentGiroView {

  private val nameView by bindView<TextView>(ViewIds.GiroName)
  private val descriptionView by bindView<TextView>(ViewIds.GiroDescription)

  override fun bindViewState(viewState: GiroViewState) {
    // Nothing from viewState is read, so every bind gives the same content and tag.
    rootView.setTag(ViewTagKeys.productType, IbankProductType.GIRO_PAYMENTS.toString())
    nameView.setText(ResourceIds.giroPaymentTitle)
    descriptionView.setText(ResourceIds.giroPaymentDescription)
  }

  override fun observeGiroPaymentClicks(): Observable<Unit> {
    return ViewClickObservable(rootView)
  }
}
