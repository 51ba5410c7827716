/*
 * Router for the confirmation dialog, marked TaggedFlow so that tag filters can pick it out among
 * the children.
 */
package confirmation2

import app.architect.Router
import app.router.RouterInteractor
import app.common.ViewDetails
import app.common.ViewManager
import app.confirmation.TaggedFlow

class ConfirmationDialogRouter(
    interactor: RouterInteractor<*>,
    viewSpec: ViewDetails,
    viewBuilder: ViewManager
) : Router(interactor, viewBuilder, viewSpec), TaggedFlow
