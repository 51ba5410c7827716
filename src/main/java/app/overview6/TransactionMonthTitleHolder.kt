/*
 * Displays a list separator's title. The separator state is either a fixed label taken from string
 * resources, or a month heading built from a month and a year. The `when` is an expression over
 * the separator states, so a new separator kind needs its own branch here.
 */
package app.overview6

import android.view.View
import android.widget.TextView
import app.common.ValueConsumer
import app.listplugin.PluginViewHolder
import app.overview6.OverviewViewState.SeparatorViewState
import app.overview6.OverviewViewState.SeparatorViewState.DividerSeparatorViewState
import app.overview6.OverviewViewState.SeparatorViewState.LineSeparatorViewState
import app.overview6.OverviewViewState.SeparatorViewState.Month as MonthSeparatorViewState
import app.overview6.OverviewViewState.SeparatorViewState.SpacerSeparatorViewState
import app.loading.bindView
import org.threeten.bp.format.TextStyle
import overview.R
import java.util.Locale

class TransactionMonthTitleHolder(rootView: View) : PluginViewHolder(rootView),
    ValueConsumer<SeparatorViewState> {
  private val titleView by bindView<TextView>(R.id.title)

  override fun accept(viewState: SeparatorViewState) {
    bindTitle(viewState)
  }

  fun bindTitle(viewState: SeparatorViewState) {
    rootView.resources.let { titleView.text = when(viewState) {
      is SpacerSeparatorViewState -> it.getString(R.string.spacer)
      is DividerSeparatorViewState -> it.getString(R.string.divider)
      is LineSeparatorViewState -> it.getString(R.string.line)
      is MonthSeparatorViewState -> viewState.month
          .getDisplayName(TextStyle.FULL_STANDALONE, Locale.getDefault())
          .replaceFirstChar { it.uppercase() } + " ${viewState.year}"
    } }
  }
}
