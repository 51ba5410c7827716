/*
 * Cards screen contract covering the loading, empty and list states and per-card updates. Cards
 * are identified either by a String id or by a WalletPaymentTransactionEvent. Detail loading
 * returns a Single PaymentPresenter, and availability errors are shown through showCardAction.
 */
package app.cards.active

import app.router.BaseView
import app.wallet4.WalletAvailabilityError
import app.wallet5.PaymentPresenter
import app.wallet5.WalletPaymentTransactionEvent
import io.reactivex.Single
import functional.util.Either

interface CardsView : BaseView {

    fun showLoading()

    fun showEmptyState()

    fun showCardList()

    fun loadCardDetails(cardId: Either<String, WalletPaymentTransactionEvent>): Single<PaymentPresenter>

    fun hideLoading()

    fun updateCard(id: Either<String, WalletPaymentTransactionEvent>, originalState: Boolean)

    fun showCardAction(result: WalletAvailabilityError)


}
