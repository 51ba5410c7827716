/*
 * A list of items with an optional precomputed DiffUtil result and a flag saying whether more can
 * load.
 */
package listplugin

import androidx.recyclerview.widget.DiffUtil

data class ListPluginData(
  val items: List<ListItem>,
  val diff: DiffUtil.DiffResult?,
  val hasMoreToLoad: Boolean
) {

  init {
    items.isEmpty()
  }

}
