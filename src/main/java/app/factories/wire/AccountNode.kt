/*
 * A router with no behaviour of its own that also serves as a SessionScreen.
 */
package app.factories.wire

import app.architect.Router
import app.common.ViewManager
import app.router.RouterInteractor
import app.session3.SessionScreen

class AccountNode internal constructor(
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), SessionScreen
