package app.biometric5

import app.root.RootInteractor
import io.reactivex.Maybe

/**
 * The external biometric authentication as a flow's first step: the root's hidden plug-in whose
 * router is an ExternalBiometricAuthRouter (app.midara.ExternalBiometricAuthenticationPlugin), made on demand; its node is
 * the authentication's interactor.
 */
fun RootInteractor.flowToExternalBiometricAuthentication(): Maybe<ExternalBiometricAuthNode> =
    observeRouter(ExternalBiometricAuthRouter::class)
