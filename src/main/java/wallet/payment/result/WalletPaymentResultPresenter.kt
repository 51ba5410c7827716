/*
 * Drives the payment result screen by turning interactor and view signals into view-state changes.
 * Card values from the interactor become ErrorResult actions. Acknowledge and back clicks both
 * lead to interactor.dismiss. Render signals go through emitFeedbackDone. All of these are
 * combined with a starting state built from interactor.getResult(), folded through
 * viewStateReduce, and passed to bindViewState.
 */
package wallet.payment.result

import app.architect.Presenter
import app.cards.Card
import b40.o_2
import app.payment.result.PaymentResultHost
import wallet.payment.result.WalletPaymentResultViewState.PartialState.ErrorResult
import wallet.payment.result.WalletPaymentResultViewState.PartialState.PendingResult
import wallet.payment.result.WalletPaymentResultViewState.PartialState.SuccessResult

class WalletPaymentResultPresenter(
		val interactor: PaymentResultHost
) : Presenter<WalletPaymentResultView, WalletPaymentResultViewState>() {
	override fun bindIntents() {
		val viewState = o_2.y0(
				interactor.getResultState().w0(::toCardItem),
				o_2.x0(
						createBinding(WalletPaymentResultView::observeResultAcknowledgeClicks),
						createBinding(WalletPaymentResultView::observeBackClicks)
				)
						.Q { acknowledge() }
						.s0()
						.K(),
				createBinding(WalletPaymentResultView::observeRender)
						.o1(1)
						.b0 { emitFeedbackDone() }
		).S0(WalletPaymentResultViewState(result = interactor.getResult())) { state, action ->
			viewStateReduce(state, action)
		}

		bindViewState(viewState)
	}

	private fun toCardItem(card: Card) = ErrorResult(card)

	private fun acknowledge() = interactor.dismiss()

	private fun emitFeedbackDone() = o_2.u0(PendingResult, SuccessResult)

	/**
	 * Each partial state changes one field. ErrorResult sets card, PendingResult turns
	 * emitFeedback on, and SuccessResult turns it off.
	 */
	fun viewStateReduce(
			state: WalletPaymentResultViewState,
			action: WalletPaymentResultViewState.PartialState
	) = when (action) {
		is ErrorResult -> state.copy(card = action.card)
		PendingResult -> state.copy(emitFeedback = true)
		SuccessResult -> state.copy(emitFeedback = false)
	}
}
