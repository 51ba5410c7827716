/*
 * Combines PluginRouter, which it configures with the given interactor, view manager and view
 * details, with the ViewRouter interface imported from app.router.
 */
package app.feature

import app.common.ViewDetails
import app.common.ViewManager
import prilaren.PluginRouter
import app.router.RouterInteractor
import app.router.RouterNode as ViewRouter

class ScreenPresenter(
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : PluginRouter(interactor, viewManager, viewDetails),
    ViewRouter
