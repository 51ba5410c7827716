/*
 * Runs the biometric step of wallet onboarding. A biometric result either activates the wallet
 * through walletRepository or becomes a RETRYABLE or FATAL value exposed as biometricState. The
 * isBiometricAuthEnabled provider decides whether completing the step activates the wallet or goes
 * back, and which router call close makes. The onboarding callbacks onBackPressed, onStart,
 * onComplete2 and onSkip are passed unchanged to walletOnboardingStepListener.
 */
package com.belleto.mobile.business.cards.wallet.onboarding.biometric

import b40.o_2
import b40.w_2
import biometric.authentication.BiometricLoginPresenter
import app.wallet.onboarding.OnboardingStepCompletedAction
import app.wallet.onboarding.OnboardingStepErrorHandler
import app.wallet.onboarding.WalletBiometricOnboardingContract
import app.wallet.onboarding.WalletBiometricOnboardingScreen
import com.belleto.mobile.business.authentication.BiometricResult
import app.biometric9.OnboardingCompletionListener
import app.confirmation.Flow
import functional.util.Either
import functional.subscribeWithHandlers
import app.factory.onboarding.LogOutCallback
import app.pubsub.c_2
import wallet.onboarding.StepNavigator
import app.router.RouterInteractor
import app.router.StreamProvider
import app.wallet4.WalletRepository

class LanvoRixBiometricInteractorImpl(
  private val walletOnboardingStepListener: StepNavigator,
  private val walletRepository: WalletRepository,
  private val shouldRouteWhenActive: Boolean,
  private val isBiometricAuthEnabled: StreamProvider<Boolean>,
  private val observeIsBiometricAuthEnabled: StreamProvider<o_2<Boolean>>
) : RouterInteractor<WalletBiometricOnboardingScreen>(), WalletBiometricOnboardingContract,
  BiometricLoginPresenter,
  LogOutCallback, OnboardingCompletionListener, Flow, StepNavigator {

  override val isStepCompleted: w_2<Boolean>
    get() = w_2.z(false)

  /**
   * Backs biometricState and receives values only in the failure branches of showAuthenticated.
   */
  private val errorSubject = c_2.E1<WalletOnboardingBiometricError>()

  override val isBiometricEnabled: o_2<Boolean>
    get() = observeIsBiometricAuthEnabled()

  override val biometricState: o_2<WalletOnboardingBiometricError>
    get() = errorSubject

  override fun showAuthenticated(result: BiometricResult) {
    // The router is finished before the result is inspected, so success and failure both close it
    // first.
    requireRouter().finish()

    when (result) {
      is BiometricResult.SignedResult -> {
        // Activation success goes to OnboardingStepCompletedAction and failure to
        // OnboardingStepErrorHandler, both bound to this interactor, and the subscription is
        // registered through addDisposableOnMain.
        addDisposableOnMain(
          walletRepository
            .activateWallet()
            .subscribeWithHandlers(
              OnboardingStepCompletedAction(this),
              OnboardingStepErrorHandler(this)
            )
        )
      }
      is BiometricResult.Failed -> {
        // A Left reason is always treated as FATAL, while a Right reason is sorted by its error
        // code.
        when (val reason = result.reason) {
          is Either.Right -> {
            when (reason.right) {
              // These codes count as retryable: the router is told showSuccess and RETRYABLE is
              // handed to errorSubject.
              BiometricResult.BiometricError.HW_UNAVAILABLE,
              BiometricResult.BiometricError.UNABLE_TO_PROCESS,
              BiometricResult.BiometricError.LOCKOUT,
              BiometricResult.BiometricError.VENDOR,
              BiometricResult.BiometricError.SIGNING_ERROR -> {
                requireRouter().showSuccess()
                errorSubject.c(WalletOnboardingBiometricError.RETRYABLE)
              }
              // These codes are FATAL; any code in neither list falls to else and hands nothing to
              // errorSubject.
              BiometricResult.BiometricError.NO_BIOMETRICS,
              BiometricResult.BiometricError.HW_NOT_PRESENT,
              BiometricResult.BiometricError.LOCKOUT_PERMANENT,
              BiometricResult.BiometricError.NO_SPACE,
              BiometricResult.BiometricError.INVALID_KEY -> {
                errorSubject.c(WalletOnboardingBiometricError.FATAL)
              }
              else -> Unit
            }
          }
          is Either.Left -> {
            errorSubject.c(WalletOnboardingBiometricError.FATAL)
          }
        }
      }
    }
  }

  override fun onActivate2() {
    if (shouldRouteWhenActive) close()
  }

  override fun onLoadingFinished() {
    onComplete2()
  }

  override fun onOnboardingComplete() {
    // With biometrics enabled the wallet is activated as in the signed case; otherwise the router
    // navigates back and the back press is also reported to the step listener.
    if (isBiometricAuthEnabled()) {
      addDisposableOnMain(
        walletRepository.activateWallet()
          .subscribeWithHandlers(OnboardingStepCompletedAction(this), OnboardingStepErrorHandler(this))
      )
    } else {
      requireRouter().navigateBack()
      onBackPressed()
    }
  }

  override fun onResume() {
    requireRouter().showLoading()
  }

  /** The retry dialog (PromptTextOptions) has no decline button, so nothing calls this. */
  override fun onPause() = Unit

  override fun close() {
    withRouter {
      // The choice between showing the enabled state and hiding loading is read from the provider
      // at call time, so it follows the current setting.
      if (isBiometricAuthEnabled()) {
        showBiometricEnabled()
      } else {
        hideLoading()
      }
    }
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
