/*
 * Stream that emits Unit each time the layout reports a refresh. Each subscription creates its own
 * listener, passes it to the observer and installs it on the layout. The listener's b() clears the
 * layout's refresh listener again.
 */
package app.refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class RefreshObservable(
    private val view: SwipeRefreshLayout
) : b40.o_2<Unit>() {

    override fun f1(observer: b40.u_2<in Unit>) {
        // When i9.b_2.a returns false for the observer, nothing is installed and the subscription
        // ends here.
        if (!i9.b_2.a(observer)) {
            return
        }

        val listener = RefreshListener(view, observer)
        observer.d(listener)

        // SwipeRefreshLayout holds one refresh listener, so a later subscriber replaces an earlier
        // one.
        view.setOnRefreshListener(listener)
    }

    private class RefreshListener(
        private val view: SwipeRefreshLayout,
        private val observer: b40.u_2<in Unit>
    ) : c40.a_2(), SwipeRefreshLayout.OnRefreshListener {

        override fun onRefresh() {
            // Emits only while f() returns false.
            if (!f()) {
                observer.e(Unit)
            }
        }

        override fun b() {
            view.setOnRefreshListener(null)
        }
    }
}
