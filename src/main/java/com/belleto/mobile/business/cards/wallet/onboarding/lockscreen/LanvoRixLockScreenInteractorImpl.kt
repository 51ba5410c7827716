/*
 * Handles the secure lock screen step of wallet onboarding. Step completion follows the device's
 * secure lock screen state. When going back, the step is completed if that state is on, or else if
 * the routed presenter reports it enabled. The StepNavigator calls are forwarded to the outer
 * onboarding navigator.
 */
package com.belleto.mobile.business.cards.wallet.onboarding.lockscreen

import app.device3.DeviceRepository
import app.router.RouterInteractor
import app.lanvorix.ProgressPresenter
import app.lanvorix.ProgressView
import io.reactivex.Single
import functional.util.subscribeBy
import wallet.onboarding.StepNavigator

class LanvoRixLockScreenInteractorImpl(
    private val deviceRepository: DeviceRepository,
    private val walletOnboardingStepListener: StepNavigator
) : RouterInteractor<ProgressPresenter>(), ProgressView, StepNavigator {

    override val isStepCompleted: Single<Boolean> get() = observeIsLoading()

    /**
     * The presenter is consulted only when the device reports no secure lock screen; a false
     * result from it leaves the step open and nothing else happens.
     */
    override fun navigateBack() {
        deviceRepository.isSecureLockScreenEnabled()
            .flatMap { secureLockScreenEnabled ->
                if (secureLockScreenEnabled) Single.just(true) else route().observeIsEnabled()
            }
            .subscribeBy(
                onSuccess = { if (it) onboardingStepCompleted() }
            )
            .addDisposableOnMain(this)
    }

    override fun observeIsLoading(): b40.w_2<Boolean> = b40.w_2.from(deviceRepository.isSecureLockScreenEnabled())

    /**
     * These four calls are passed straight to the outer step navigator.
     */
    override fun onBackPressed() = walletOnboardingStepListener.onBackPressed()

    override fun onStart() = walletOnboardingStepListener.onStart()

    override fun onComplete2() = walletOnboardingStepListener.onComplete2()

    override fun onboardingStepCompleted() = walletOnboardingStepListener.onboardingStepCompleted()

}
