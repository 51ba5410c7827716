/*
 * Router for the retry node, combining PluginRouter's behavior with the RetryableView type and
 * adding no members of its own.
 */
package app.torbetro

import app.common.ViewDetails
import app.common.ViewManager
import app.retry3.RetryableView
import app.router.RouterInteractor
import prilaren.PluginRouter

class OverviewRetryRouter(
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : PluginRouter(interactor, viewManager, viewDetails), RetryableView
