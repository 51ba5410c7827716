/*
 * Two items count as the same entry only when both their item type and their id are equal.
 */
package listplugin

val itemComparator: (ListItem, ListItem) -> Boolean = { lhs, rhs -> lhs.getItemType() == rhs.getItemType() && lhs.id == rhs.id }
