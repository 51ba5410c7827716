/*
 * Rows match only when their view types are equal; chat items then match by id alone, and other
 * items by equality.
 */
package app.cards.view

import app.loader.ListItem

object ChatItemComparator {

    fun isSameChatItem(
        lhs: ListItem,
        rhs: ListItem
    ): Boolean = when {
        lhs.viewType != rhs.viewType -> false
        lhs.item is ChatItem && rhs.item is ChatItem -> lhs.item.id == rhs.item.id
        else -> lhs.item == rhs.item
    }
}
