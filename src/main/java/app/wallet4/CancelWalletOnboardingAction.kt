/*
 * Cancels the wallet onboarding: when the wallet is registered it first deletes all wallet cards
 * and refreshes the card list, then records the onboarding as CANCELED. The steps run in order,
 * and an error from any step stops the ones after it.
 */
package app.wallet4

import app.cards.CardsRepository
import app.onboarding3.OnboardingRepository
import app.router.StreamProvider
import io.reactivex.Completable
import com.belleto.mobile.business.onboarding.OnboardingStatus

class CancelWalletOnboardingAction(
  val walletRepository: WalletRepository,
  val cardsRepository: CardsRepository,
  private val onboardingRepository: OnboardingRepository
): StreamProvider<Completable> {

  override fun stream(): Completable {
    return walletRepository.isWalletRegistered()
      .flatMapCompletable(::deleteAllCardsIfRegistered)
      .andThen(onboardingRepository.completeOnboarding(OnboardingStatus.CANCELED))
  }

  private fun deleteAllCardsIfRegistered(isWalletRegistered: Boolean): Completable {
    return if (isWalletRegistered) {
      walletRepository.deleteAllCards()
        .andThen(cardsRepository.refreshCards())
    } else {
      Completable.complete()
    }
  }
}
