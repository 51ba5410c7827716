/*
 * Turns an enriched transaction and an optional account summary into the ordered info rows for the
 * details screen. buildTransactionInfos fills the list with from and to rows, ordered by
 * direction, then description and beneficiary. A category row follows for pending transactions.
 * addInfo drops rows whose content is null or blank and turns a blank extra into null.
 */
package app.factories.wire

import account.selection.AccountSummary
import androidx.annotation.StringRes
import com.belleto.mobile.business.overview.Transaction
import functional.util.Optional
import functional.util.orNull
import overview.R
import app.overview4.EnrichedTransaction

fun toInfoList(
    transaction: EnrichedTransaction,
    accountSummary: Optional<AccountSummary>
): List<TransactionDetailsInfoViewState> = buildTransactionInfos(transaction, accountSummary)

fun ArrayList<TransactionDetailsInfoViewState>.addInfo(
    @StringRes titleRes: Int,
    content: String?,
    extra: String? = null
) {
    // Content "  " adds nothing. Content "Rent" with extra "" adds a row whose extraInfo is null,
    // so the view hides that line.
    if (content != null && content.isNotBlank()) {
        add(
            TransactionDetailsInfoViewState(
                titleRes,
                content,
                if (extra != null && extra.isNotBlank()) extra else null
            )
        )
    }
}

fun buildTransactionInfos(
    transaction: EnrichedTransaction,
    accountSummary: Optional<AccountSummary>
): List<TransactionDetailsInfoViewState> {
    return ArrayList<TransactionDetailsInfoViewState>(5)
        .apply {

            // With an empty summary both values are null, so addInfo skips the own-account row.
            val (accountInfo, accountId) = with(accountSummary.orNull) {
                this?.customer?.name to this?.describe()
            }

            // For credits the counterparty is listed first, otherwise the own account
            val (firstInfo, secondInfo) = when (transaction.direction) {
                Transaction.Direction.CREDIT ->
                    (transaction.counterpartyName to transaction.counterpartyAccountNumber) to (accountInfo to accountId)
                else ->
                    (accountInfo to accountId) to (transaction.counterpartyName to transaction.counterpartyAccountNumber)
            }

            addInfo(R.string.transaction_details_from, firstInfo.first, firstInfo.second)
            addInfo(R.string.transaction_details_to, secondInfo.first, secondInfo.second)
            addInfo(R.string.transaction_details_description, transaction.description)
            addInfo(R.string.transaction_details_beneficiary, transaction.beneficiary)

            if (transaction.isPending) {
                // This row bypasses addInfo, so no blank check applies to it.
                add(TransactionDetailsInfoViewState(R.string.transaction_details_category, transaction.categoryCode.toString()))
            }
        }
}
