package transaction.details.actions

import app.overview.transactiondetails.TransactionDetailsActionsInfo

/**
 * Copies both flags one to one from the interactor's info into the view state.
 */
fun TransactionDetailsActionsInfo.toViewState(): TransactionDetailsActionsViewState = TransactionDetailsActionsViewState(
    newPaymentEnabled = newPaymentEnabled,
    paymentRequestEnabled = paymentRequestEnabled
)
