/*
 * Binds the saving-methods header row: accepting a header view state sets the title text view,
 * found by its id resource, to the fixed saving-methods title string.
 */
package app.factories.bundle

import android.view.View
import android.widget.TextView
import app.common.ValueConsumer
import app.factories.bundle.OverviewSavingMethodsViewState.HeaderViewState
import app.listplugin.PluginViewHolder
import app.loading.optional
import overview.IdResources
import overview.StringResources

class SavingMethodsTitleViewHolder(
  rootView: View
) : PluginViewHolder(rootView), ValueConsumer<HeaderViewState> {

  val titleView: TextView by optional(IdResources.title)

  override fun accept(value: HeaderViewState) = bindTitle(value)

  fun bindTitle(viewState: HeaderViewState) {
    titleView.setText(StringResources.savingMethodsTitle)
  }
}
