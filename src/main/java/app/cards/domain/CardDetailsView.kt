package app.cards.domain

import app.ibank.jump.IbankUrlHandler
import app.router.BaseView

/**
 * Card details screen that can also handle ibank URLs via IbankUrlHandler: the dialogs and child
 * screens that its router (app.card.CardDetailsRouter) shows and removes.
 */
interface CardDetailsView : BaseView, IbankUrlHandler {

	fun showConfirmationDialog()
	fun dismissConfirmationDialogs()

	fun showBlockCardDialog()
	fun showRemoveCardDialog()
	fun dismissContactlessInfoDialog()

	fun showTokenControl(cardId: String)
	fun hideTokenControl()

	fun showOrderCard()
	fun hideOrderCards()

	fun showWalletOnboarding(cardId: String)
	fun dismissWalletOnboarding()
}
