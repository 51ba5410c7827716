/*
 * Handles navigation for the overview actions. It opens and closes the credit limit, saving
 * withdraw and payment-to-own-account child screens, starts the payment request flow and shows
 * success snackbars. Each open runs inside withInspectingChildren and attaches a child only if no
 * current child has the type that the matching close removes, so repeated opens do not stack
 * duplicates. Payment request is not attached as a child; it is executed through flowManager.
 */
package di.cards

import accountselection.AccountSelectionView
import prinevik.SavingWithdrawBuilder
import app.architect.Router
import app.common.ViewManager
import app.domain.Money
import app.exchange.ExchangeListenerRegistry
import app.exchange.ExchangeView
import app.flow2.FlowExecutionSource
import app.loader.SnackbarMessage
import app.main.injection.formatAmountWithCurrency
import app.overview.creditlimit.CreditLimitListener
import app.overview.creditlimit.PaymentView
import app.overview5.OverviewActionsScreen as OverviewActionsRouting
import app.payment.request.PaymentRequestFlowInput
import app.root.RootInteractor
import app.router.RouterInteractor
import app.transfer2.PaymentScreenBuilder
import pelrenix.CreditLimitBuilder
import overview.OverviewText.Dynamic as DynamicText
import overview.R
import app.execution.PaymentExecutionView
import business.ownaccount.PaymentListener

public class OverviewRouter(
    private val flowManager: FlowExecutionSource<RootInteractor>,
    private val overviewPluginActions: AccountSelectionView,
    private val creditLimitBuilder: CreditLimitBuilder,
    private val savingWithdrawBuilder: SavingWithdrawBuilder,
    private val paymentToOwnAccountBuilder: PaymentScreenBuilder,
    private val creditLimitListener: CreditLimitListener,
    private val savingWithdrawListener: ExchangeListenerRegistry,
    private val paymentToOwnAccountListener: PaymentListener,
    interactor: RouterInteractor<*>,
    viewManager: ViewManager
) : Router(
    interactor,
    viewManager
), OverviewActionsRouting {

    /**
     * The text is a lambda that is resolved later against resources, filling the string with the
     * amount formatted with its currency.
     */
    override fun showTransferSuccess(transferAmount: Money) {
        overviewPluginActions.showMessage(
            DynamicText(
                text = { resources ->
                    resources.getString(
                        R.string.transfer_to_own_account_success,
                        transferAmount.formatAmountWithCurrency()
                    )
                },
                type = SnackbarMessage.Duration.SnackbarErrorAction(null)
            )
        )
    }

    /**
     * Same message shape as the transfer success, but using the saving withdraw string and amount.
     */
    override fun showWithdrawSuccess(withdrawAmount: Money) {
        overviewPluginActions.showMessage(
            DynamicText(
                text = { resources ->
                    resources.getString(
                        R.string.saving_withdraw_success,
                        withdrawAmount.formatAmountWithCurrency()
                    )
                },
                type = SnackbarMessage.Duration.SnackbarErrorAction(null)
            )
        )
    }

    override fun closeCreditLimit() {
        // Must check the same type as the guard in openCreditLimit. Otherwise a closed
        // screen would block later opens, or an open one would survive close.
        removeChildrenIfNow { it is PaymentView }
    }

    /**
     * Removes by ExchangeView, the same type that openSavingWithdraw checks, which keeps close and
     * open paired.
     */
    override fun closeSavingWithdraw() {
        removeChildrenIfNow { it is ExchangeView }
    }

    /**
     * When a PaymentView child already exists the call does nothing, and the account id passed in
     * that repeated call is dropped. Otherwise a new builder chain with this id and listener is
     * attached.
     */
    override fun openCreditLimit(accountId: String) {
        withInspectingChildren {
            if (none { it is PaymentView }) {
                attachChildNow(
                    creditLimitBuilder
                        .setAccountId(accountId)
                        .setListener(creditLimitListener)
                        .build()
                )
            }
        }
    }

    /**
     * The guard checks ExchangeView, matching closeSavingWithdraw.
     */
    override fun openSavingWithdraw(accountId: String) {
        withInspectingChildren {
            if (none { it is ExchangeView }) {
                attachChildNow(
                    savingWithdrawBuilder
                        .withAccountId(accountId)
                        .withListener(savingWithdrawListener)
                        .build()
                )
            }
        }
    }

    /**
     * The recipient account id goes into withPaymentId, and the payment listener is passed as the
     * source. The guard type matches closePaymentToOwnAccount.
     */
    override fun openPaymentToOwnAccount(recipientAccountId: String) {
        withInspectingChildren {
            if (none { it is PaymentExecutionView }) {
                attachChildNow(
                    paymentToOwnAccountBuilder
                        .withPaymentId(recipientAccountId)
                        .withSource(paymentToOwnAccountListener)
                        .build()
                )
            }
        }
    }

    /**
     * There is no duplicate check here: each call executes a new PaymentRequestFlowInput.
     */
    override fun openPaymentRequest(recipientAccountId: String) {
        flowManager.execute(
            PaymentRequestFlowInput(recipientAccountId)
        )
    }

    /**
     * Removes by PaymentExecutionView, the type that the guard in openPaymentToOwnAccount checks.
     */
    override fun closePaymentToOwnAccount() {
        removeChildrenIfNow { it is PaymentExecutionView }
    }
}
