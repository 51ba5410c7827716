/*
 * Binds the header view state of the services payment list by setting the header title view to a
 * fixed string resource.
 */
package app.factories.presentation

import android.view.View
import android.widget.TextView
import app.common.ValueConsumer
import app.factories.presentation.ServicesPaymentViewState.ServicesPaymentHeaderViewState as HeaderViewState
import app.listplugin.PluginViewHolder
import app.loading.bindView
import app.services.ResourceIds
import app.services.ViewIds

internal class StatementViewHolder(rootView: View) : PluginViewHolder(rootView), ValueConsumer<HeaderViewState> {

  private val headerTitleView by bindView<TextView>(ViewIds.StatementHeader)

  /**
   * The view state's contents are not read, so every bind shows the same title.
   */
  override fun bindViewState(viewState: HeaderViewState) {
    headerTitleView.setText(ResourceIds.statementHeaderTitle)
  }
}
