/*
 * Binds the alias row. Its description shows an empty-state text when the view state has no alias
 * data and a formatted text otherwise, and clicks on the whole row are exposed as an observable.
 */
package app.factories.presentation

import android.view.View
import android.widget.TextView
import app.factories.presentation.ServicesPaymentViewState.ServicesPaymentAliasViewState as AliasViewState
import app.listplugin.PluginViewHolder
import app.loading.ViewClickObservable
import app.loading.bindView
import app.services.ResourceIds
import app.services.ViewIds
import io.reactivex.Observable

internal class ServicesPaymentAliasViewHolder(rootView: View) : PluginViewHolder(rootView), PaymentAliasView {

  private val descriptionView by bindView<TextView>(ViewIds.AliasDescription)

  override fun bindViewState(viewState: AliasViewState) {
    descriptionView.text = with(context) {
      // A null aliasData picks the empty-state string, and any other value is formatted.
      when (viewState.aliasData) {
        null -> getString(ResourceIds.aliasDescriptionEmpty)
        else -> {
          viewState.aliasData.run {
            // The phone number is the first format argument and the account name the second.
            getString(ResourceIds.aliasDescriptionFormat, phoneNumber, accountName)
          }
        }
      }
    }
  }

  override fun observeAliasClicks(): Observable<Unit> {
    return ViewClickObservable(rootView)
  }
}
