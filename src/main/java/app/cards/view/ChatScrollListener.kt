/*
 * Shows the screen's scroll-to-start button while the list is scrolled away from its start and
 * hides it at the start, rechecking on every scroll event.
 */
package app.cards.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.loading.isLinearLayoutAtStart

class ChatScrollListener(private val fragment: ChatScreen) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        fragment.scrollToStartButton.setVisibility(
            if (!recyclerView.isLinearLayoutAtStart())
                View.VISIBLE
            else
                View.GONE
        )
    }

}
