/*
 * Hands the interactor, view manager and view details to the Router base in that order and adds
 * AgreementsRequestApi, with no members of its own.
 */
package widget.preferences

import app.agreements.api.AgreementsRequestApi
import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.router.RouterInteractor

class WidgetPreferencesRouter(
      interactor: RouterInteractor<*>,
      viewDetails: ViewDetails,
      viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails), AgreementsRequestApi
