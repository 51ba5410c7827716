package app.savings.goal

import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.factory.savingsgoal.PaymentsListener
import app.router.RouterInteractor

/**
 * The special node dedicated to handle the savings goal edit screen.
 *
 * @param interactor interactor for this router to delegate business-logic.
 * @param viewDetails details of the view attached to this router.
 * @param viewManager view manager for querying the view attached to this router, if any.
 */
class SavingsGoalEditNode(
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), PaymentsListener
