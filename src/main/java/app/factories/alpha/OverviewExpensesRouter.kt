/*
 * Implements the overview expenses view by attaching and removing child routers. showEmpty and
 * showError attach a child only when no child of the type they check is present, so repeated calls
 * do not stack children. showExpenses and showOnboarding remove children of those same types.
 */
package app.factories.alpha

import app.architect.Router
import app.common.ViewManager
import app.factories.bind.ExpenseDetailsBuilder
import app.factories.ibank.CardSettingsActions
import app.factories.ibank.DefaultCardView
import app.tornetia.OverviewExpensesView
import app.pfm.ui.PfmNodeBuilder
import app.router.RouterInteractor
import app.session5.SessionExpiryListener
import app.session5.SessionPresenter

class OverviewExpensesRouter(private val pfmBuilder: PfmNodeBuilder,
                             private val ibankExpenseDetailsBuilder: ExpenseDetailsBuilder,
                             private val pfmListener: SessionExpiryListener,
                             private val ibankExpenseDetailsListener: DefaultCardView,
                             interactor: RouterInteractor<*>,
                             viewManager: ViewManager) : Router(interactor, viewManager), OverviewExpensesView {

    override fun showExpenses() {
        // Removes every CardSettingsActions child, which is the type showEmpty checks before it
        // attaches.
        removeChildrenIf { it is CardSettingsActions }
    }

    override fun showEmpty() {
        withInspectingChildren {
            // none is evaluated on the receiver that withInspectingChildren supplies. The
            // expense-details router is attached only when no CardSettingsActions child exists.
            if (none { it is CardSettingsActions }) {
                attachChild(ibankExpenseDetailsBuilder.withListener(ibankExpenseDetailsListener).router)
            }
        }
    }

    override fun showOnboarding() {
        // Removes every SessionPresenter child, which is the type showError checks before it
        // attaches.
        removeChildrenIf { it is SessionPresenter }
    }

    override fun showError() {
        withInspectingChildren {
            // The pfm router is attached only when no SessionPresenter child exists.
            if (none { it is SessionPresenter }) {
                attachChild(pfmBuilder.setListener(pfmListener).router)
            }
        }
    }
}
