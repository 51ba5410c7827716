/*
 * Router for the retry screen that passes its interactor, view manager and view details to Router
 * and also implements ActionScreen.
 */
package app.retry

import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.common.dialog.ActionScreen
import app.router.RouterInteractor

class RetryNode(
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
): Router(
    interactor,
    viewManager,
    viewDetails
), ActionScreen
