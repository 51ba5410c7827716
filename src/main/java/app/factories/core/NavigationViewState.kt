/*
 * Holds what the navigation view renders. A null field means its value has not arrived yet, and
 * each partial state replaces one field.
 */
package app.factories.core

data class NavigationViewState(
        val navigationItemDetails: List<NavigationItemDetails>? = null,
        val activeItemKey: String? = null,
        val fatalError: Throwable? = null
) {

    sealed class PartialState {
        class ItemsChanged(val itemDetails: List<NavigationItemDetails>) : PartialState()
        class ActiveItemChanged(val itemKey: String) : PartialState()
    }
}
