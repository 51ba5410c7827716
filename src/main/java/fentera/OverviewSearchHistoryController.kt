/*
 * A Router that also carries the AccountNode type and adds no behaviour of its own.
 */
package fentera

import app.architect.Router
import app.common.ViewManager
import app.overview7.AccountNode
import app.router.RouterInteractor

class OverviewSearchHistoryController constructor (
  interactor: RouterInteractor<*>,
  viewManager: ViewManager
) : Router(interactor, viewManager), AccountNode
