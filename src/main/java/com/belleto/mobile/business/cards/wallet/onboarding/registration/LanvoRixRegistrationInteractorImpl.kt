/*
 * Handles the wallet registration step: register runs the supplied registration Completable and,
 * once it completes, reports the step done to the outer onboarding navigator. Other navigation
 * calls are forwarded unchanged.
 */
package com.belleto.mobile.business.cards.wallet.onboarding.registration

import app.router.RouterInteractor
import app.router.StreamProvider
import app.wallet.di.WalletRegistrationAction
import io.reactivex.Completable
import io.reactivex.Single
import wallet.onboarding.StepNavigator

class LanvoRixRegistrationInteractorImpl(
    private val registerWallet: StreamProvider<Completable>,
    private val walletOnboardingStepListener: StepNavigator
) : RouterInteractor<Any>(), WalletRegistrationAction, StepNavigator {

    /**
     * Always false, so this step counts as open until a register call finishes.
     */
    override val isStepCompleted: Single<Boolean> get() = Single.just(false)

    /**
     * doOnComplete fires only on success; an error skips step completion and goes to whoever
     * subscribes to the returned Completable.
     */
    override fun register(): Completable =
        registerWallet()
            .doOnComplete(::onboardingStepCompleted)

    override fun onBackPressed() = walletOnboardingStepListener.onBackPressed()

    override fun onStart() = walletOnboardingStepListener.onStart()

    override fun onComplete2() = walletOnboardingStepListener.onComplete2()

    override fun onboardingStepCompleted() = walletOnboardingStepListener.onboardingStepCompleted()

}
