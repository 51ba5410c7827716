/*
 * Manages one child router that exists only while polling is on. Starting polling builds the child
 * from the interval and the category action view, and attaches it only if no
 * CategoryActionListener child is already present. Stopping polling removes every such child.
 */
package app.pfm.selectcategory

import app.architect.Router
import app.category.CategoryActionListener
import app.category.CategoryActionView
import app.common.ViewDetails
import app.common.ViewManager
import app.factories.pfm2.PollingView
import app.router.RouterInteractor

class PfmCategoryNode(
        private val nodeBuilder: (Long, CategoryActionView) -> Router,
        private val pfmCategoryActionListener: CategoryActionView,
        interactor: RouterInteractor<*>,
        viewDetails: ViewDetails,
        viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), PollingView {

    override fun setPollingIntervalMillis(updateIntervalMillis: Long) {
        withInspectingChildren {
            val isActionListenerAttached = any { child -> child is CategoryActionListener }
            // A later call with a different interval leaves an existing listener child as it is.
            // The interval reaches only newly built children.
            if (!isActionListenerAttached) {
                val node = nodeBuilder(updateIntervalMillis, pfmCategoryActionListener)
                attachChildNow(node)
            }
        }
    }

    override fun stopPolling() {
        removeChildrenIfNow { it is CategoryActionListener }
    }

}
