/*
 * On each onDebouncedClick, passes the bound card's id to the subject obtained from
 * retryCardIdSubjectOf for the list view.
 */
package app.cards.ui

import android.view.View
import app.factories.CardOverview
import app.loading.DebouncedClickListener

class CardLimitClickListener(
    private val view: CardsListView,
    private val card: CardOverview
) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        retryCardIdSubjectOf(view).c(card.cardId)
    }
}
