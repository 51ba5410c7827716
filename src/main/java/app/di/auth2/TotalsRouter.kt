/*
 * Attaches the expense details child router when the overview has data, and removes it when there
 * are no expenses.
 */
package app.di.auth2

import app.architect.Router
import app.common.ViewManager
import app.factories.overview.OverviewActions
import app.router.RouterInteractor
import app.widget2.DismissListener
import app.widget2.LifecycleListener
import expensedetails.ExpenseDetailsComponent

class TotalsRouter(
    private val detailsBuilder: ExpenseDetailsComponent,
    private val detailsListener: DismissListener,
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), OverviewActions {
    override fun showNoExpenses() {
        this.removeChildrenIfNow { it is LifecycleListener }
    }

    override fun showOverview() {
        this.withInspectingChildren {
            // Any existing LifecycleListener child counts as already attached, so repeated
            // showOverview calls add no second details router.
            if (none { it is LifecycleListener }) {
                attachChildNow(detailsBuilder.setListener(detailsListener).router)
            }
        }
    }
}
