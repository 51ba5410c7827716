/*
 * Declares a router that also implements BiometricAuthAction, passing its interactor and view
 * manager to Router.
 */
package app.biometric14

import app.architect.Router
import app.biometric12.BiometricAuthAction
import app.common.ViewManager
import app.router.RouterInteractor

class BiometricPromptPreferenceNode(
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager),
    BiometricAuthAction
