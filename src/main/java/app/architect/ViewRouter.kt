package app.architect

import app.common.ViewManager
import app.router.RouterInteractor

/** A router with no view of its own (a list plug-in's node): its children show theirs. */
open class ViewRouter(interactor: RouterInteractor<*>, viewManager: ViewManager) : Router(interactor, viewManager)
