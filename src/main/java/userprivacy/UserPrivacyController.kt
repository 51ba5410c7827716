/*
 * Router subclass that also implements PrivacyScope; its constructor passes viewDetails last to
 * Router, after interactor and viewManager.
 */
package userprivacy

import app.architect.Router
import app.common.ViewDetails
import app.common.ViewManager
import app.privacy.PrivacyScope
import app.router.RouterInteractor

class UserPrivacyController(
    interactor: RouterInteractor<*>,
    viewDetails: ViewDetails,
    viewManager: ViewManager
) : Router(interactor, viewManager, viewDetails),
    PrivacyScope
