/*
 * Supplies the item-identity check used when diffing split category lists.
 */
package app.pfm.split

import app.loader.ListItem

object PfmSplitCategoryDiffCallbacks {

    object PfmSplitCategoryItemsEqual : (ListItem, ListItem) -> Boolean {
        override fun invoke(lhs: ListItem, rhs: ListItem): Boolean {
            return areItemsEqual(lhs, rhs)
        }
    }

    val itemsEqual = PfmSplitCategoryItemsEqual

    /**
     * Items match when their view types match and, when both hold a PfmSplitCategoryItem, their
     * resource ids match. Any other pair of same-type items, such as headers, counts as the same
     * item.
     */
    private fun areItemsEqual(lhs: ListItem, rhs: ListItem): Boolean {
        return lhs.viewType == rhs.viewType &&
            if (lhs.item is PfmSplitCategoryItem && rhs.item is PfmSplitCategoryItem) {
                lhs.item.resources.id == rhs.item.resources.id
            } else {
                true
            }
    }

}
