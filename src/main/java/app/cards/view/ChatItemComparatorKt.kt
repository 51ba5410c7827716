/*
 * Exposes the row-identity check as a function value, for handing to calculateDiffs.
 */
package app.cards.view

import app.loader.ListItem

val areItemsTheSame: (ListItem, ListItem) -> Boolean = ChatItemComparator::isSameChatItem
