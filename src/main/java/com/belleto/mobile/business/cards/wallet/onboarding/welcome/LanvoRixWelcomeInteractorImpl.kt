/*
 * Checks whether the wallet onboarding welcome step should offer its action, and passes the step's
 * lifecycle callbacks through. A feature flag decides whether the card stream is observed at all.
 * When it is observed, each card list becomes true if any digitizable card has an INACTIVE
 * googlePayStatus. Back, start, complete and skip calls go straight to the injected StepNavigator.
 */
package com.belleto.mobile.business.cards.wallet.onboarding.welcome

import app.cards.Card
import app.cards3.isDigitizableCardByBankStandards
import com.belleto.mobile.business.cards.CardWalletStatus
import app.feature3.FeatureRepository
import io.reactivex.Observable
import io.reactivex.Single
import wallet.onboarding.StepNavigator
import wallet.onboarding.OnboardingStep
import app.auth.ui.AuthSettingsView as WalletOnboardingWelcomeInteractor
import app.auth.ui.AuthRefreshView as WalletOnboardingWelcomeRouter
import app.router.LazyStreamProvider
import app.router.RouterInteractor

internal class LanvoRixWelcomeInteractorImpl(
    private val featureRepository: FeatureRepository,
    private val observeAllCards: LazyStreamProvider<List<Card>>,
    private val walletOnboardingStepListener: StepNavigator
) : RouterInteractor<WalletOnboardingWelcomeRouter>(), WalletOnboardingWelcomeInteractor, StepNavigator {

    /**
     * Always false, so this step never reports itself as already completed.
     */
    override val isStepCompleted: Single<Boolean>
        get() = Single.just(false)

    override fun observeBiometricAvailable(): Observable<Boolean> {
        // With the flag off, the stream emits one false and never subscribes to the card stream.
        return if (featureRepository.isEnabled("feature_google_pay")) {
            // Each new card list is mapped again: digitizable ACTIVE plus non-digitizable INACTIVE
            // gives false, because non-digitizable cards are filtered out first.
            observeAllCards()
                .map(::anyCardInactiveForGooglePay)
        } else {
            Observable.just(false)
        }
    }

    override fun navigateToBiometricSetup() {
        route().refresh()
    }

    override fun onBackPressed() {
        walletOnboardingStepListener.onBackPressed()
    }

    override fun onStart() {
        walletOnboardingStepListener.onStart()
    }

    override fun onComplete() {
        walletOnboardingStepListener.onComplete()
    }

    override fun onSkip() {
        walletOnboardingStepListener.onSkip()
    }

    private companion object {
        /**
         * An empty list gives false, and the sequence stops at the first matching card.
         */
        private fun anyCardInactiveForGooglePay(allCards: List<Card>): Boolean {
            return allCards
                .asSequence()
                .filter(Card::isDigitizableCardByBankStandards)
                .any { card -> card.googlePayStatus == CardWalletStatus.INACTIVE }
        }
    }
}
