/*
 * Flags for whether new payment and payment request actions are enabled.
 */
package app.overview.transactiondetails

data class TransactionDetailsActionsInfo(val newPaymentEnabled: Boolean, val paymentRequestEnabled: Boolean)
