/*
 * Routes the account preferences screen by passing its interactor, view manager and view details
 * to PluginRouter, and marks itself a MessagingScreen.
 */
package app.overview.accountpreferences

import app.common.ViewDetails
import app.common.ViewManager
import app.messaging.MessagingScreen
import app.router.RouterInteractor
import prilaren.PluginRouter

class AccountPreferencesRouter(
        interactor: RouterInteractor<*>,
        viewDetails: ViewDetails,
        viewManager: ViewManager
) : PluginRouter(interactor, viewManager, viewDetails), MessagingScreen {
}
