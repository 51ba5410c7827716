/*
 * Pairs any payload with the view type used to render it.
 */
package app.loader

data class ListItem(
    val item: Any,
    val viewType: Int
)
