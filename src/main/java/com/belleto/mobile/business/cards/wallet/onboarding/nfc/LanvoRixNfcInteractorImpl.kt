/*
 * Handles the NFC step of wallet onboarding. showBiometricPrompt completes the step at once when
 * NFC is on; otherwise it sends the user to the settings screen from getSettingsIntent and leaves
 * the step open. Completion checks NFC only when nfcRequired is set, and navigation events are
 * forwarded to the outer onboarding navigator.
 */
package com.belleto.mobile.business.cards.wallet.onboarding.nfc

import app.device3.DeviceRepository
import app.device3.PermissionRequester
import app.router.RouterInteractor
import app.di.wallet.BiometricPromptView
import io.reactivex.Observable
import io.reactivex.Single
import functional.util.subscribeBy
import wallet.onboarding.StepNavigator

class LanvoRixNfcInteractorImpl(
    private val deviceRepository: DeviceRepository,
    private val externalActivityManager: PermissionRequester,
    private val nfcRequired: Boolean,
    private val walletOnboardingStepListener: StepNavigator
) : RouterInteractor<Any>(), BiometricPromptView, StepNavigator {

    override fun showBiometricPrompt() {
        deviceRepository.isNfcEnabled()
            .flatMap { enabled ->
                if (!enabled) {
                    // Coming back from the NFC settings does not complete the step by itself
                    externalActivityManager
                        .requestResult(deviceRepository.getSettingsIntent())
                        .map { false }
                } else {
                    // NFC is already on, so the subscriber below completes the step immediately.
                    Single.just(true)
                }
            }
            .subscribeBy(
                onSuccess = { stepCompleted -> if (stepCompleted) onboardingStepCompleted() }
            )
            .addDisposableOnMain(this)
    }

    /**
     * When NFC is not required, this always reports true, even if NFC is disabled.
     */
    override val isStepCompleted: Single<Boolean> get() = if (nfcRequired) {
        // With nfcRequired set, the result follows the NFC state reported by the repository.
        deviceRepository.isNfcEnabled()
    } else {
        Single.just(true)
    }

    /**
     * Passes the repository's eligibility stream through as is, with no mapping or filtering.
     */
    override fun observeBiometricAuthEnabled(): Observable<Boolean> = deviceRepository.getEligibilityStream()

    /**
     * Navigation calls are passed straight to the outer step navigator; this class adds nothing to
     * them.
     */
    override fun onBackPressed() = walletOnboardingStepListener.onBackPressed()

    override fun onStart() = walletOnboardingStepListener.onStart()

    override fun onComplete2() = walletOnboardingStepListener.onComplete2()

    override fun onboardingStepCompleted() = walletOnboardingStepListener.onboardingStepCompleted()

}
