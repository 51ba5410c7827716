/*
 * Router node that also implements the search history scope, adding no behavior of its own.
 */
package app.settings3

import app.architect.Router
import app.common.ViewManager
import app.overview.history.SearchHistoryScope
import app.router.RouterInteractor

class SearchHistoryNode(
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), SearchHistoryScope
