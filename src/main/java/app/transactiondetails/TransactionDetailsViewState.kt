/*
 * Immutable state for the details screen; all fields default to absent or false.
 */
package app.transactiondetails

import app.common2.Failure

data class TransactionDetailsViewState(
    val transaction: TransactionDetails? = null,
    val newPaymentEnabled: Boolean = false,
    val fatalError: Failure? = null
)
