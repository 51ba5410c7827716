/*
 * Adjusts the card list once, on its first global layout, by scrolling the recycler view by the
 * distance the snap helper reports for its layout manager.
 */
package app.cards.ui

import android.view.ViewTreeObserver
import com.belleto.mobile.app.cards.list.CardsListRecyclerView

internal class CenterScrollLayoutListener(
    private val layoutView: CardsListRecyclerView,
    private val recyclerView: CardsListRecyclerView
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removing the listener first makes this body run at most once.
        layoutView.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val layoutManager = CardsListRecyclerView.getCenterZoomLayoutManager(recyclerView)
        val snapHelper = CardsListRecyclerView.getSnapHelper(recyclerView)

        val centerView = snapHelper.f(layoutManager) ?: return
        val snapDistance = snapHelper.c(layoutManager, centerView)

        // Scrolls only when either axis is non-zero, so a view already aligned triggers no scroll.
        if (snapDistance != null && (snapDistance[0] != 0 || snapDistance[1] != 0)) {
            recyclerView.scrollBy(snapDistance[0], snapDistance[1])
        }
    }
}
