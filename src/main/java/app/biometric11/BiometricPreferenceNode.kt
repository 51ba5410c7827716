/*
 * Router that also serves as the biometric preferences router, passing its interactor and view
 * manager straight to the Router base.
 */
package app.biometric11

import app.architect.Router
import app.common.ViewManager
import app.di.preferences.BiometricComponent as BiometricPreferencesRouter
import app.router.RouterInteractor

class BiometricPreferenceNode(
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(interactor, viewManager), BiometricPreferencesRouter
