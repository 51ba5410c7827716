package com.belleto.mobile.app.cards.list

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The cards list. Its first visible item is kept across a transition as its adapter position, in
 * the String form that the transition stores on its container.
 */
open class CardsListRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    /** The adapter position of the first visible item, or null while no item shows. */
    fun firstVisibleItemId(): String? = getChildAt(0)
        ?.let { getChildAdapterPosition(it) }
        ?.takeIf { it != NO_POSITION }
        ?.toString()

    /** Scrolls back to the item that firstVisibleItemId gave. */
    fun restoreFirstVisibleItem(itemId: String) {
        itemId.toIntOrNull()?.let { scrollToPosition(it) }
    }
}
