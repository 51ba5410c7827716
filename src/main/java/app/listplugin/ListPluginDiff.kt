/*
 * Matches two list items as one entry by equal id when both are identifiable, otherwise by
 * haveSameClass.
 */
package app.listplugin

import functional.util.haveSameClass

internal val areItemsTheSame = { lhs: ListPluginItemViewState, rhs: ListPluginItemViewState ->
    if (lhs is IdentifiableListPluginItemViewState && rhs is IdentifiableListPluginItemViewState) {
        lhs.id == rhs.id
    } else {
        lhs haveSameClass rhs
    }
}
