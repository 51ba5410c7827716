/*
 * A Router that takes its interactor and view manager straight from the constructor and also
 * implements AuthCallback, with no members of its own.
 */
package app.factories.router

import app.architect.Router
import app.common.ViewManager
import app.router.RouterInteractor
import app.transfer.history.AuthCallback

class ScreenPresenter(
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(
    interactor = interactor,
    viewManager = viewManager
), AuthCallback
