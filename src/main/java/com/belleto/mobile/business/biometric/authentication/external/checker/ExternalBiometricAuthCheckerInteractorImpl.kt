package com.belleto.mobile.business.biometric.authentication.external.checker

import app.biometric4.BiometricRepository
import app.biometric5.ExternalBiometricAuthMetadata
import app.device3.LifecycleSource
import app.device3.LifecycleState
import app.factories.biometric.BiometricAuthCheckNode
import app.factories.biometric.BiometricAuthView
import app.factories.biometric.PendingChallengeLoader
import app.factories.core3.CustomerProfileRepository
import app.feature3.FeatureRepository
import app.router.RouterInteractor
import biometric.authentication.BiometricAuthenticationService
import functional.util.Present
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import prilaren.PluginHost

/**
 * The external biometric auth checker's interactor (app.inject.data.ExternalBiometricAuthCheckerComponent, a root
 * plug-in): each time the app comes to the front it asks the bank for the logged-in customer's
 * pending internet bank operation (PendingChallengeLoader), and an operation that a push brings
 * (app.factories.biometric.BiometricAuthFlow) comes here too. Where the phone can confirm it
 * (biometrics on, and the app's biometrics feature), its node starts the external biometric
 * authentication for it.
 */
class ExternalBiometricAuthCheckerInteractorImpl(
    private val biometricRepository: BiometricRepository,
    private val biometricAuthorizationRepository: BiometricAuthenticationService,
    private val activityLifecycleMonitor: LifecycleSource,
    private val localCustomerRepository: CustomerProfileRepository,
    private val featureRepository: FeatureRepository,
    private val listener: PluginHost
) : RouterInteractor<BiometricAuthView>(), BiometricAuthCheckNode {

    override fun onActivate() {
        addDisposableOnMain(activityLifecycleMonitor.observeLifecycleEvents()
            .filter { it == LifecycleState.RESUME }
            .observeOn(Schedulers.io())
            .switchMapCompletable { state ->
                when (val customerId = localCustomerRepository.customerId) {
                    is Present -> PendingChallengeLoader<Unit, Unit>(this, customerId.value).apply(state)
                    else -> Completable.complete()
                }
            }
            .subscribe())
    }

    /** A pushed operation: checked as a pending one is; the flow ends here. */
    override fun continueWith(metadata: ExternalBiometricAuthMetadata): Maybe<BiometricAuthCheckNode> {
        checkChallenge(this, metadata)
        return Maybe.empty()
    }

    companion object {
        /** The biometric authentication API that the pending operation is asked from. */
        @JvmStatic
        fun biometricAuthorizationRepository(impl: ExternalBiometricAuthCheckerInteractorImpl): BiometricAuthenticationService =
            impl.biometricAuthorizationRepository

        /** Hands the operation to the node (its external biometric authentication) where the phone can confirm it. */
        @JvmStatic
        fun checkChallenge(impl: ExternalBiometricAuthCheckerInteractorImpl, metadata: ExternalBiometricAuthMetadata) {
            if (impl.biometricRepository.isBiometricAvailable() && impl.featureRepository.isEnabled("feature_biometrics")) {
                impl.routeWhenActive { onAuthRequired(metadata) }
            }
        }
    }
}
