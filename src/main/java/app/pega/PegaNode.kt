/*
 * Router for the Pega node, built from an interactor and view manager without view details.
 */
package app.pega

import app.architect.Router
import app.common.ViewManager
import app.pega2.PegaRouter
import app.router.RouterInteractor

class PegaNode(
  interactor: RouterInteractor<*>,
  viewManager: ViewManager
):
  Router(
    interactor = interactor,
    viewManager = viewManager
  ), PegaRouter
