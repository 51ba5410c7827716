package app.cards.domain

import app.ibank.jump.IbankUrlHandler
import app.router.BaseView

/**
 * Card details screen that can also handle ibank URLs via IbankUrlHandler.
 */
interface CardDetailsView : BaseView, IbankUrlHandler {

	fun showNicknameHint()
	fun showCardLimits()

	fun showRenameDialog()
	fun showUnblockCard()
	fun showDeleteConfirmation()

	fun showMessage(message: String)
	fun showTokenizing()
	fun showCardBlocked()
	fun showSuccess()

	fun close()

	fun openUrl(url: String)
}
