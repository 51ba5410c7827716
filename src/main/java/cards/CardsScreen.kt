package cards

import app.cards.WalletView
import app.cards.domain.CardsRequest
import app.confirmation.NamedFlow
import app.ibank.jump.IbankUrlHandler
import app.router.BaseView
import app.wallet4.WalletAvailabilityError
import io.reactivex.Maybe
import io.reactivex.Single
import prilaren.Router
import wallet.onboarding.OnboardingFlowRouter

/**
 * Combines view, wallet, router and ibank link handling in one screen interface.
 */
interface CardsScreen : BaseView, WalletView, Router, IbankUrlHandler {
  fun showLoading()
  fun dismiss()
  fun hideLoading()
  fun onBack()
  fun getCardById(id: String): CardsRequest
  fun onResume()
  /**
   * Unlike CardsNode.getDetails, this returns the router directly rather than a Maybe.
   */
  fun createCard(id: String, visible: Boolean, force: Boolean): OnboardingFlowRouter
  fun onError()
  fun onPause()
  fun onRetry()
  fun getCards(): Single<NamedFlow>
  fun onDestroy()
  fun getCardsFor(error: WalletAvailabilityError): Single<NamedFlow>

  // The same under the names that the list's interactor (CardsListInteractorImpl) calls.
  /** Closes the card details (hideLoading). */
  fun onClose() = hideLoading()
  fun toEnrollingSingleCardToWallet(cardId: String, enrollInBackground: Boolean, enableContactless: Boolean) =
    createCard(cardId, enrollInBackground, enableContactless)
  fun flowToOutdatedCardShortcutHelp(): Maybe<NamedFlow> = getCards().toMaybe()
  fun flowToWalletGeneralErrorNotification(error: WalletAvailabilityError): Maybe<NamedFlow> = getCardsFor(error).toMaybe()
}
