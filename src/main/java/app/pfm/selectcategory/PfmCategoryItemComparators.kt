package app.pfm.selectcategory

import app.loader.ListItem

// Category groups match by their category id; category lists (view type 3) always match each other.
val itemComparator: (ListItem, ListItem) -> Boolean = { lhs, rhs ->
    lhs.viewType == rhs.viewType && if (lhs.item is CategoryGroup && rhs.item is CategoryGroup) {
        lhs.item.resources.id == rhs.item.resources.id
    } else {
        // Grouping every category list as one item keeps the suggested row in place, so it updates
        // rather than being removed and reinserted.
        lhs.viewType == 3 || lhs.item == rhs.item
    }
}
