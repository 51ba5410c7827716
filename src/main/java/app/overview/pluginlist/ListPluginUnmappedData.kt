/*
 * Data class that pairs a key and a priority with an untyped payload; equality and copy cover all
 * three fields.
 */
package app.overview.pluginlist

data class ListPluginUnmappedData(
  val key: String,
  val priority: Int,
  val data: Any
)
