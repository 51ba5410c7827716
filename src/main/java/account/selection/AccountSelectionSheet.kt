package account.selection

import android.content.res.Resources
import app.bottomsheet.BottomSheetInformation
import app.bottomsheet.SheetAction
import lv.belleto.mobile.R

/**
 * The accounts to choose from, one sheet action each keyed by its account id (its alias or IBAN,
 * with its balances); the account selected before is marked.
 */
class AccountSelectionSheet(
    private val selectedAccountId: String?,
    private val summaries: List<AccountSummary>
) : BottomSheetInformation.TextInformation() {

    override fun getTitle(res: Resources): CharSequence = res.getString(R.string.transfer_payment_request_to_account)

    override fun getSubtitle(res: Resources): CharSequence? = null

    override fun getActions(): List<SheetAction> = summaries.map { summary ->
        SheetAction(
            key = summary.accountId,
            titleSupplier = { summary.alias ?: summary.iban },
            subtitleSupplier = { summary.balancesSummary },
            visible = summary.accountId == selectedAccountId
        )
    }
}
