/*
 * Decides on activation whether to show the biometric promotion by combining device eligibility,
 * app-services state and biometric auth state. Separately, it switches to loading each time the
 * feature promotion stream emits for the biometrics key.
 */
package com.belleto.mobile.business.biometric.promotion

import io.reactivex.Observable
import io.reactivex.Single

import app.router.RouterInteractor
import app.router.StreamProvider
import io.reactivex.rxkotlin.subscribeBy

import io.reactivex.rxkotlin.Observables

import accounts3.AccountsView

import zendano.FeaturePromotionStream

internal class BiometricPromotionInteractorImpl(
    private val featurePromotionStream: FeaturePromotionStream,
    private val observeIsBiometricAuthEnabled: StreamProvider<Observable<Boolean>>,
    private val isDeviceEligibleForBiometricAuthentication: StreamProvider<Single<Boolean>>,
    private val observeIsAppServicesEnabled: StreamProvider<Observable<Boolean>>
) : RouterInteractor<AccountsView>() {

    override fun onActivate() {
        addDisposableOnMain(
            Observables.zip(
                isDeviceEligibleForBiometricAuthentication.invoke().toObservable(),
                observeIsAppServicesEnabled.invoke(),
                observeIsBiometricAuthEnabled.invoke()
            ).subscribeBy { (deviceEligible, appServicesEnabled, biometricAuthEnabled) ->
                routeWhenActive {
                    // Content only while biometrics are off on an eligible device with app services on
                    if (biometricAuthEnabled || deviceEligible.not() || appServicesEnabled.not()) {
                        showError()
                    } else {
                        showContent()
                    }
                }
            }
        )

        addDisposableOnMain(
            featurePromotionStream.observeFeature(featureKey = "feature_biometrics")
                .subscribeBy(onNext = {
                    routeOrNull()?.showLoading()
                })
        )
    }
}
