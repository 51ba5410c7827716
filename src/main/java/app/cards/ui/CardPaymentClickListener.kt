/*
 * On each onDebouncedClick, passes the card's digitized id, not its card id, to the subject from
 * digitizedCardIdRetrySubjectOf for the list view.
 */
package app.cards.ui

import android.view.View
import app.factories.CardOverview
import app.loading.DebouncedClickListener

class CardPaymentClickListener(
    private val view: CardsListView,
    private val card: CardOverview
) : DebouncedClickListener() {
    override fun onDebouncedClick(v: View) {
        digitizedCardIdRetrySubjectOf(view).c(card.digitizedCardId)
    }
}
