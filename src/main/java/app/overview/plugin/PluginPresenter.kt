package app.overview.plugin

import app.architect.Router
import app.common.ViewManager
import app.di.firebase.FirebaseComponent
import app.router.RouterInteractor

/**
 * Router of the plugin node.
 */
class PluginPresenter(
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), FirebaseComponent
