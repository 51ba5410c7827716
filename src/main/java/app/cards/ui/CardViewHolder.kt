/*
 * Keeps a card item's CardLayout next to its root view; bindCard copies six fields of a
 * CardOverview into that layout through one setCard call.
 */
package app.cards.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.factories.CardOverview
import com.belleto.mobile.app.cards.CardLayout

class CardViewHolder(rootView: ViewGroup, val cardLayout: CardLayout) : RecyclerView.ViewHolder(rootView) {
    fun bindCard(card: CardOverview) {
        cardLayout.setCard(card.cardId, card.maskedNumber, card.expiryDate, card.balance, card.brand, card.isDigitized)
    }
}
