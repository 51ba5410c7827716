/*
 * Predicate that is true for any router that is neither an ItemListView nor a CardsScreen.
 * CardsListPresenter uses it to pick the children it detaches.
 */
package app.factories

import app.architect.Router
import app.navigation.ItemListView
import cards.CardsScreen

internal object NonCardChildFilter : (Router) -> Boolean {

    override fun invoke(it: Router): Boolean = (it !is ItemListView && it !is CardsScreen)
}
