package app.providers.sixth

import app.loader.ListItem

/**
 * The privacy list has one row per view type, so the type alone identifies a row. A toggle change
 * is then a content change of the same row.
 */
object ListItemComparators {

    // Two items count as the same item when their view types match
    val itemComparator: (ListItem, ListItem) -> Boolean = { lhs, rhs ->
        lhs.viewType == rhs.viewType
    }
}
