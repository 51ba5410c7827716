package cards

import app.cards.WalletView
import app.cards.domain.CardsRequest
import app.confirmation.NamedFlow
import app.ibank.jump.IbankUrlHandler
import app.router.BaseView
import app.wallet4.WalletAvailabilityError
import io.reactivex.Maybe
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
   * Unlike CardsNode.openFlow, this returns the router directly rather than a Maybe.
   */
  fun createCard(id: String, visible: Boolean, force: Boolean): OnboardingFlowRouter
  fun onError()
  fun onPause()
  fun onRetry()
  val cards: Maybe<NamedFlow>
  fun onDestroy()
  fun handleAvailabilityError(error: WalletAvailabilityError): Maybe<NamedFlow>
}
