/*
 * Static entry point that Java can call to turn a SwipeRefreshLayout's refresh callbacks into a
 * stream.
 */
package app.refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

object RefreshEvents {

    @JvmStatic
    fun refreshes(layout: SwipeRefreshLayout): b40.o_2<Unit> = layout.refreshes()
}
