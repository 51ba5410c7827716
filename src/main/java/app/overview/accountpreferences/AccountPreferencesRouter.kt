package app.overview.accountpreferences

import app.common.ViewDetails
import app.common.ViewManager
import app.messaging.MessagingScreen
import app.router.RouterInteractor
import prilaren.PrilaRen

/**
 * Adds nothing to PrilaRen beyond also implementing MessagingScreen.
 */
class AccountPreferencesRouter(
        interactor: RouterInteractor<*>,
        viewDetails: ViewDetails,
        viewManager: ViewManager
) : PrilaRen(interactor, viewManager, viewDetails), MessagingScreen {
}
