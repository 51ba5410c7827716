/*
 * Saves the cards list's first visible item on a tag of the nearest enclosing content container
 * when the list leaves, and hands it back to the entering list when retain is true. The tag key
 * first_visible_item_position_tag is shared between the exit branch, which writes it, and the
 * retain branch, which reads and clears it. In every case the call then passes to
 * DefaultTransition, which runs transitionCompleted.
 */
package app.cards.ui

import android.view.View
import android.view.ViewGroup
import app.factories.R
import com.belleto.mobile.app.cards.list.CardsListRecyclerView
import app.transition.DefaultTransition
import transition.TransitionHandler

internal object CardsListTransitionHandler : TransitionHandler {
    override fun onTransition(container: ViewGroup, enter: View?, exit: View?, retain: Boolean, transitionCompleted: () -> Unit) {
        // If no ancestor has the content_container id, nothing is saved or restored, but the
        // default transition below still runs.
        when (val transitionContainer = findTransitionContainer(container)) {
            null -> {
                // not found
            }
            else -> {
                if (retain) {
                    val firstVisibleItem = transitionContainer.getTag(R.id.first_visible_item_position_tag)
                    val enterView = enter?.findViewById<CardsListRecyclerView>(R.id.cards_list_view)
                    if (firstVisibleItem != null && enterView != null) {
                        enterView.restoreFirstVisibleItem(firstVisibleItem as String)
                        // Clearing the tag after a restore stops a later retained transition from
                        // reapplying the same position.
                        transitionContainer.setTag(R.id.first_visible_item_position_tag, null)
                    }
                } else {
                    val exitView = exit?.findViewById<CardsListRecyclerView>(R.id.cards_list_view)
                    if (exitView != null) {
                        val firstVisibleItem = exitView.firstVisibleItemId()
                        transitionContainer.setTag(R.id.first_visible_item_position_tag, firstVisibleItem)
                    }
                }
            }
        }

        DefaultTransition.onTransition(container, enter, exit, retain, transitionCompleted)
    }

    /**
     * Checks the given group first, then walks up through each parent; it returns null once a
     * parent is not a ViewGroup.
     */
    private fun findTransitionContainer(group: ViewGroup): ViewGroup? {
        return when {
            group.id == R.id.content_container -> group
            else -> (group.parent as? ViewGroup)?.let(::findTransitionContainer)
        }
    }
}
