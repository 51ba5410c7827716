/*
 * Items produced by a plugin's mapping; hasMoreToLoad defaults to false.
 */
package listplugin

data class ListPluginMappedData(
  val items: List<ListItem>,
  val hasMoreToLoad: Boolean = false
)
