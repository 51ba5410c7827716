/*
 * A plain Router marked as SimpleScreen that passes its interactor, view manager and view details
 * to the base class.
 */
package qrcode

import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.router.RouterInteractor
import screens.SimpleScreen

class QrCodeView(
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager,
) : Router(interactor, viewManager, viewDetails), SimpleScreen
