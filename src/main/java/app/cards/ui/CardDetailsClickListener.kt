/*
 * Passes the bound card's id to the subject that cardIdActionSubjectOf returns for the list view
 * on each onDebouncedClick.
 */
package app.cards.ui

import android.view.View
import app.factories.CardOverview
import app.loading.DebouncedClickListener

class CardDetailsClickListener(
    private val view: CardsListView,
    private val card: CardOverview
) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        cardIdActionSubjectOf(view).c(card.cardId)
    }
}
