/*
 * Deletes the wallet, refreshes the card list, clears the onboarding's completed flag and records
 * the onboarding as CANCELED, strictly in that order. An error at any step skips the rest, so a
 * failed deletion leaves the onboarding state untouched.
 */
package app.wallet4

import app.cards.CardsRepository
import app.onboarding3.OnboardingRepository
import app.router.StreamProvider
import io.reactivex.Completable
import com.belleto.mobile.business.onboarding.OnboardingStatus

class DeleteWalletAction(
    val walletRepository: WalletRepository,
    val cardsRepository: CardsRepository,
    private val onboardingRepository: OnboardingRepository
) : StreamProvider<Completable> {
  override fun stream(): Completable {
    return walletRepository.deleteWallet()
      .andThen(cardsRepository.refreshCards())
      .andThen(onboardingRepository.setCompleted(false))
      .andThen(onboardingRepository.completeOnboarding(OnboardingStatus.CANCELED))
  }
}
