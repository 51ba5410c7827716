/*
 * Declares a Router node that adds nothing to its base class beyond being marked Presentable.
 */
package notauth.restorepush

import app.architect.Router
import app.common.ViewManager
import app.presentation.Presentable
import app.router.RouterInteractor

class NotAuthRestorePushServiceNode(
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), Presentable
