/*
 * Bridges the bio wallet promotion screen to its collaborators: activation clears a feature flag,
 * the availability check wraps the injected Single, and showing and hiding the prompt go to the
 * warning listener and the router respectively.
 */
package com.belleto.mobile.business.cards.wallet.promotion

import app.feature3.FeatureRepository
import app.router.RouterInteractor
import app.router.StreamProvider
import app.wallet.promotion.BiometricsView
import app.wallet.promotion.PaymentConfirmationView
import app.wallet.promotion.PaymentWarningView
import io.reactivex.Single

internal class BioWalletUpdatePromotionInteractorImpl(
    private val featureRepository: FeatureRepository,
    private val isBiometricOnboardingAvailable: StreamProvider<Single<Boolean>>,
    private val listener: PaymentWarningView
) : RouterInteractor<PaymentConfirmationView>(), BiometricsView {

    override fun onActivate() {
        // Runs on every activation, not only the first.
        featureRepository.clearFeature("feature_cards_bio_wallet")
    }

    override fun isBiometricsAvailable(): b40.w_2<Boolean> {
        // Each call asks the provider for a new Single.
        return b40.w_2.from(isBiometricOnboardingAvailable.get())
    }

    override fun showBiometricsPrompt() {
        listener.showPaymentWarning()
    }

    override fun hideBiometricsPrompt() {
        requireRouter().showPaymentConfirmation()
    }
}
