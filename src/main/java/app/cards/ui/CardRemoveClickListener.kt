/*
 * On each onDebouncedClick, first calls dismiss on what cardsListViewOf returns for the view, then
 * passes the card's digitized id to the subject from digitizedCardIdSubjectOf.
 */
package app.cards.ui

import android.view.View
import app.factories.CardOverview
import app.loading.DebouncedClickListener

class CardRemoveClickListener(
    private val view: CardsListView,
    private val card: CardOverview
) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        cardsListViewOf(view).dismiss()
        digitizedCardIdSubjectOf(view).c(card.digitizedCardId)
    }
}
