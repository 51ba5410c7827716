/*
 * Extension that wraps the layout in a new RefreshObservable on every call.
 */
package app.refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

fun SwipeRefreshLayout.refreshes(): b40.o_2<Unit> = RefreshObservable(this)
