package com.belleto.mobile.app.cards.list

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.m_2
import app.cards.ui.CardSpacingDecoration
import app.cards.ui.CardsAdapter
import app.cards.ui.CenterScrollLayoutListener
import app.factories.CardOverview

/**
 * The cards list: a horizontal pager of cards (CardsAdapter), one card snapped to the centre at a
 * time. Its first visible item is kept across a transition as its adapter position, in the String
 * form that the transition stores on its container.
 */
open class CardsListRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private val cardsAdapter = CardsAdapter()
    private val snapHelper = m_2()

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = cardsAdapter
        addItemDecoration(CardSpacingDecoration(context))
        snapHelper.b(this)
    }

    /** Shows the cards, with the changes from the shown ones where the diff is given. */
    fun setItems(cards: Pair<List<CardOverview>, DiffUtil.DiffResult?>) {
        val firstCards = cardsAdapter.cards.isEmpty()
        cardsAdapter.updateCards(cards)
        if (firstCards) {
            viewTreeObserver.addOnGlobalLayoutListener(CenterScrollLayoutListener(this, this))
        }
    }

    /** setItems under the name the Google Pay card selection's view calls it by. */
    fun setCards(cards: Pair<List<CardOverview>, DiffUtil.DiffResult?>) = setItems(cards)

    /** The id of the card snapped to the centre, or null while none is. */
    fun selectedCardId(): String? = cardsAdapter.cards.getOrNull(selectedPosition)?.cardId

    /** The adapter position of the card snapped to the centre, or NO_POSITION. */
    val selectedPosition: Int
        get() = snapHelper.f(layoutManager!!)?.let { getChildAdapterPosition(it) } ?: NO_POSITION

    /** The clicked cards. */
    fun cardDetailsClicks(): b40.o_2<CardOverview> = cardsAdapter.getCardsStream()

    /** The adapter position of the first visible item, or null while no item shows. */
    fun firstVisibleItemId(): String? = getChildAt(0)
        ?.let { getChildAdapterPosition(it) }
        ?.takeIf { it != NO_POSITION }
        ?.toString()

    /** Scrolls to the card (a card whose details close again); a card that the list lacks leaves it. */
    fun scrollToCard(cardId: String) {
        cardsAdapter.findPosition(cardId)?.let { scrollToPosition(it) }
    }

    /** Scrolls back to the item that firstVisibleItemId gave. */
    fun restoreFirstVisibleItem(itemId: String) {
        itemId.toIntOrNull()?.let { scrollToPosition(it) }
    }

    companion object {
        fun getCenterZoomLayoutManager(view: CardsListRecyclerView): LayoutManager = view.layoutManager!!

        fun getSnapHelper(view: CardsListRecyclerView): m_2 = view.snapHelper
    }
}
