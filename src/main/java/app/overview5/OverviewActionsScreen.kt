package app.overview5

import app.domain.Money
import app.router.BaseView

/**
 * The overview actions' routing (OverviewRouter implements it as OverviewActionsRouting): the
 * success messages, and the screens that the actions open and close.
 */
interface OverviewActionsScreen : BaseView {
    fun showTransferSuccess(transferAmount: Money)

    fun showWithdrawSuccess(withdrawAmount: Money)

    fun closeCreditLimit()

    fun openPaymentToOwnAccount(recipientAccountId: String)

    fun openCreditLimit(accountId: String)

    fun openSavingWithdraw(accountId: String)

    fun closePaymentToOwnAccount()

    fun openPaymentRequest(recipientAccountId: String)

    fun closeSavingWithdraw()
}
