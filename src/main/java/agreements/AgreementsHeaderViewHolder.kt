/*
 * Binds the header row's title view and sets a fixed title string. The header state is never read,
 * so every header renders the same; accept just forwards to renderViewState.
 */
package agreements

import android.view.View
import android.widget.TextView
import app.common.ValueConsumer
import app.listplugin.PluginViewHolder
import app.loading.bindView
import app.services.ResourceIds
import app.services.ViewIds

class AgreementsHeaderViewHolder(rootView: View) :
  PluginViewHolder(rootView),
  ValueConsumer<AgreementsViewState.MPosAgreementsHeaderViewState> {

  private val headerTitleView: TextView by bindView(ViewIds.header_title)

  fun renderViewState(viewState: AgreementsViewState.MPosAgreementsHeaderViewState) {
    headerTitleView.setText(ResourceIds.services_agreements_header_title)
  }

  override fun accept(viewState: AgreementsViewState.MPosAgreementsHeaderViewState) {
    renderViewState(viewState)
  }

}
