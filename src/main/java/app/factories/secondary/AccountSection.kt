/*
 * Describes a bottom-sheet section titled by a string resource, with no subtitle, that turns each
 * account into a sheet action keyed by its account id and labelled with its display name.
 */
package app.factories.secondary

import account.selection.Account
import androidx.annotation.StringRes
import app.bottomsheet.BottomSheetInformation
import app.bottomsheet.SheetAction
import transfer.R

class AccountSection(
    val accounts: List<Account>
) : BottomSheetInformation.ResourceInformation() {

    @StringRes
    override val titleResId: Int = R.string.nearby_accounts_section

    @StringRes
    override val subtitleResId: Int? = null

    // Built on every access so the actions always reflect the account list
    override fun getActions(): List<SheetAction> =
        accounts.map { account ->
            SheetAction(
                key = account.accountId,
                titleSupplier = { account.displayName }
            )
        }

}
