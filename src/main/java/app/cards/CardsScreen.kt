package app.cards

import app.router.BaseView
import app.wallet4.WalletPrecondition
import io.reactivex.Single
import cards.CardsNode

interface CardsScreen : BaseView {
    fun showCardsList(cardsEligibleForDigitization: List<String>, dismissOnboarding: Boolean)
    /**
     * A Single, so each subscription yields one card node or an error.
     */
    fun observeCardsState(): Single<CardsNode>
    fun setButtonEnabled(isEnabled: Boolean)
    fun dismissDialog()
    fun showDigitizedCards(notSatisfiedPreconditions: List<WalletPrecondition>)

    /** observeCardsState under the name the cards item's interactor asks its router by. */
    fun flowToCardsList(): Single<CardsNode> = observeCardsState()
}
