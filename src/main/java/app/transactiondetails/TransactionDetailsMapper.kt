/*
 * Converts a Transaction into TransactionDetails, taking the owner's name and the account display
 * name from an optional account summary.
 */
package app.transactiondetails

import account.selection.AccountSummary
import com.belleto.mobile.business.overview.Transaction

/**
 * A null summary leaves both own fields null, and counterparty becomes counterpartyName.
 */
fun Transaction.toDetails(accountSummary: AccountSummary?): TransactionDetails {
    return TransactionDetails(
            accountId,
            transactionDate,
            accountSummary?.customer?.name,
            accountSummary?.displayName,
            counterparty,
            counterpartyAccount,
            amount,
            currency,
            description,
            referenceNumber,
            direction,
            isMassPayment,
            numberOfTransactions
    )
}
