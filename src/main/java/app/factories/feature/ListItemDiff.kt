/*
 * Decides whether two list rows are the same item: token rows by id, others by equality.
 */
package app.factories.feature

import app.loader.ListItem

val itemsEqualityPredicate: (ListItem, ListItem) -> Boolean = { lhs, rhs ->
    if (lhs.viewType != rhs.viewType) false else if (lhs.item is TokenControlItem && rhs.item is TokenControlItem)
        lhs.item.id == rhs.item.id else lhs.item == rhs.item
}
