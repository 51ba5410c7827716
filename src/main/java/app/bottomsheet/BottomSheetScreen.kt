/*
 * Router for the bottom sheet screen that also serves as a RestoreView. It adds no behavior of its
 * own to Router.
 */
package app.bottomsheet

import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.router.RouterInteractor
import restore.RestoreView

class BottomSheetScreen(
    interactor: RouterInteractor<*>,
  viewDetails: ViewDetails,
  viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), RestoreView
