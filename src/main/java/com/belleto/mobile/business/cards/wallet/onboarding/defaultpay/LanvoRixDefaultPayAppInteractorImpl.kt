/*
 * Runs the default payment app onboarding step. The step counts as completed when
 * walletRepository.isWalletAvailable is true, and on activation that same check skips the step.
 * Cancelling the feedback re-checks isWalletEnabled and skips only when it is true, while
 * dismissing completes the step. Navigation callbacks are forwarded to
 * walletOnboardingStepListener.
 */
package com.belleto.mobile.business.cards.wallet.onboarding.defaultpay

import b40.w_2
import app.factory.lanvorix.FeedbackListener
import functional.subscribeBy
import wallet.onboarding.StepNavigator
import app.router.RouterInteractor
import app.wallet4.WalletRepository
import app.wallet4.isWalletAvailable
import app.wallet4.isWalletEnabled

class LanvoRixDefaultPayAppInteractorImpl(
  private val walletRepository: WalletRepository,
  private val walletOnboardingStepListener: StepNavigator
) : FeedbackListener, RouterInteractor<Any>(), StepNavigator {

  override val isStepCompleted: w_2<Boolean>
    get() = walletRepository.isWalletAvailable

  override fun onActivate2() {
    super.onActivate2()

    addDisposableOnMain(
      isStepCompleted.subscribeBy(onSuccess = { isEnabled ->
        if (isEnabled) onSkip()
      })
    )
  }

  /**
   * If the wallet is not enabled, cancelling does nothing and the step stays open.
   */
  override fun onCancel() {
    addDisposableOnMain(
      walletRepository.isWalletEnabled.subscribeBy(onSuccess = { isEnabled ->
        if (isEnabled) onSkip()
      })
    )
  }

  override fun onDismiss() {
    onComplete2()
  }

  override fun onBackPressed() {
    walletOnboardingStepListener.onBackPressed()
  }

  override fun onStart() {
    walletOnboardingStepListener.onStart()
  }

  override fun onComplete2() {
    walletOnboardingStepListener.onComplete2()
  }

  override fun onSkip() {
    walletOnboardingStepListener.onSkip()
  }
}
