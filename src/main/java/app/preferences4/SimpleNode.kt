/*
 * Router node that also serves as the search view, adding no behavior of its own.
 */
package app.preferences4

import app.architect.Router
import app.common.ViewManager
import app.di.transfers.SearchView
import app.router.RouterInteractor

class SimpleNode(
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), SearchView
