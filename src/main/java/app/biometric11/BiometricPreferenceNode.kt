package app.biometric11

import app.architect.Router
import app.common.ViewManager
import app.di.preferences.BiometricComponent as BrisaTecRouter
import app.router.RouterInteractor

/**
 * Router built without view details, also exposed as BrisaTecRouter.
 */
class BiometricPreferenceNode(
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), BrisaTecRouter
