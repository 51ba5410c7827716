/*
 * Shows CardOverview items in a RecyclerView and lets callers read them by index or find a
 * position by card id. submitCards replaces the list at once and marks a pending scroll;
 * updateCards applies a list with an optional diff. A card click sets its shared element
 * transition name and hands the card to the subject that getCardsStream exposes, while
 * updateTransitionPosition chooses which position keeps that name on its next bind.
 */
package app.cards.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.factories.CardOverview
import app.factories.R
import app.loader.IndexedProvider
import app.loading.DebouncedClickListener
import b40.o_2
import com.belleto.mobile.app.cards.CardLayout
import app.pubsub.c_2

class CardsAdapter : RecyclerView.Adapter<CardViewHolder>(), IndexedProvider<CardOverview> {
    override fun get(index: Int): CardOverview {
        return cards[index]
    }

    private val cardsSubject = c_2.E1<CardOverview>()

    var cards: List<CardOverview> = emptyList()
        private set

    /**
     * Last DiffResult given to updateCards, kept so an equal result is not dispatched again.
     */
    private var diffObserver: DiffUtil.DiffResult? = null

    fun getCardsStream(): o_2<CardOverview> = cardsSubject

    private var transitionPosition: Int? = null

    private var scrollPending: Boolean = false

    fun updateTransitionPosition(position: Int) {
        // Keeps the position only while a submitCards scroll is pending; otherwise it clears it,
        // so no card gets the name on bind.
        transitionPosition = position.takeIf { scrollPending }
    }

    /**
     * indexOfFirst returns -1 when nothing matches, which becomes null; with duplicate ids the
     * first match wins.
     */
    fun findPosition(cardId: String): Int? = cards.indexOfFirst { it.cardId == cardId }.takeIf { it != -1 }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val card = cards[position]
        holder.bindCard(card)

        val layout = holder.cardLayout
        val transitionNameTag = layout.resources.getString(R.string.tag_card_transition_target)
        val currentTransitionPosition = transitionPosition
        // Only the card that was opened last keeps the shared element transition name
        layout.transitionName = if (currentTransitionPosition != null && currentTransitionPosition == position) {
            // Cleared once used, so that position gets the name on a single bind only.
            transitionPosition = null
            layout.resources.getString(R.string.tag_card_transition_target)
        } else {
            null
        }

        layout.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                layout.transitionName = transitionNameTag
                cardsSubject.c(card)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.card_item, parent, false) as ViewGroup
        // Fixed at 80% of the parent's measured width, e.g. 800 px in a 1000 px list; as a fixed
        // width it puts CardSpacingDecoration on its centring branch, giving (1000 - 800) / 2 =
        // 100 px edge insets.
        view.layoutParams?.width = (parent.measuredWidth.toFloat() * 0.8F).toInt()
        val cardLayout = view.findViewById<View>(R.id.card_item_card_layout) as CardLayout
        return CardViewHolder(view, cardLayout)
    }

    fun updateCards(cards: Pair<List<CardOverview>, DiffUtil.DiffResult?>) {
        val oldCards = this.cards
        this.cards = cards.first
        val newObserver = cards.second
        // The first update after submitCards ends the pending scroll and ignores the diff,
        // rebinding only if no cards were shown before or the list differs from the submitted one.
        if (scrollPending) {
            scrollPending = false
            if (oldCards.isEmpty() || oldCards != cards.first) {
                notifyDataSetChanged()
            }
        } else if (oldCards.isNotEmpty() && newObserver != null) {
            if (diffObserver != newObserver) {
                newObserver.dispatchUpdatesTo(this)
            }
        } else {
            // With no previous cards or no diff there is nothing to dispatch incrementally, so
            // every item is rebound.
            notifyDataSetChanged()
        }
        // Recorded in every branch, including the pending-scroll one where the diff was not
        // dispatched.
        diffObserver = newObserver
    }

    fun submitCards(cards: List<CardOverview>) {
        scrollPending = true
        this.cards = cards
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return cards.size
    }
}
