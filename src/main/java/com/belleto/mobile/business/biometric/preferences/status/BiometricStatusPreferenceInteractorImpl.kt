/*
 * Acts on a biometric status preference when activated: it reads the biometric auth state and
 * turns biometrics off if it is ENABLED, otherwise routes to loading and onboarding. The disable
 * path, any error, and the onboarding-complete and loading-finished callbacks all end by opening
 * the WalletPaymentRouteLifecycle node.
 */
package com.belleto.mobile.business.biometric.preferences.status

import io.reactivex.Completable
import io.reactivex.Single

import com.belleto.mobile.business.authentication.login.LoginMethod

import app.biometric13.WalletPaymentRouteLifecycle
import app.biometric4.BiometricAuthState
import app.biometric4.BiometricRepository
import app.biometric9.OnboardingCompletionListener
import app.factory.onboarding.LogOutCallback
import app.flow2.FlowNode
import app.overview.nodes.NodeView
import app.router.RouterInteractor
import app.router.StreamProvider
import app.rx.ignoreErrors

internal class BiometricStatusPreferenceInteractorImpl(
    private val biometricRepository: BiometricRepository,
    private val disableBiometrics: StreamProvider<Completable>,
    private val getSessionAcquiringLoginMethod: StreamProvider<Single<LoginMethod>>,
    private val logOut: StreamProvider<Completable>,
    private val listener: NodeView
) : RouterInteractor<WalletPaymentRouteLifecycle>(),
    FlowNode,
    OnboardingCompletionListener,
    LogOutCallback {

    override fun onActivate() {
        addDisposableOnMain(
            biometricRepository.getBiometricAuthState()
                .flatMapCompletable { biometricAuthState ->
                    when (biometricAuthState) {
                        BiometricAuthState.ENABLED -> disable()
                        else -> Completable.fromAction {
                            routeWhenActive {
                                toLoading()
                                toOnboarding()
                            }
                        }
                    }
                }
                .ignoreErrors(onError = {
                    listener.openNode(WalletPaymentRouteLifecycle::class)
                })
        )
    }

    override fun onOnboardingComplete() {
        dismissNode()
    }

    override fun onLoadingFinished() {
        dismissNode()
    }

    /**
     * Public and shared by both completion callbacks and the disable path, so all of them leave
     * through the same node.
     */
    fun dismissNode() {
        listener.openNode(WalletPaymentRouteLifecycle::class)
    }

    private fun disable(): Completable {
        return getSessionAcquiringLoginMethod.invoke().flatMapCompletable { sessionAcquiringLoginMethod ->
            when (sessionAcquiringLoginMethod) {
                // A session obtained by biometric login is also logged out, only after biometrics
                // are disabled; any other login method only disables.
                LoginMethod.BIOMETRICS -> {
                    disableBiometrics.invoke()
                        .andThen(logOut.invoke())
                }
                else -> disableBiometrics.invoke()
            }.andThen(
                Completable.fromAction {
                    dismissNode()
                }
            )
        }
    }
}
