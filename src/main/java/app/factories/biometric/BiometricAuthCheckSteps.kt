package app.factories.biometric

import app.root.RootInteractor
import io.reactivex.Maybe

/**
 * The external biometric auth checker as a flow's first step: the root's plug-in whose router is a
 * BiometricAuthView (app.inject.data.ExternalBiometricAuthCheckerModule); its node is the checker's interactor.
 */
fun RootInteractor.flowToExternalBiometricAuthChecker(): Maybe<BiometricAuthCheckNode> =
    observeRouter(BiometricAuthView::class)
