package account.selection

import app.domain.Customer
import app.domain.Labeled
import com.belleto.mobile.business.account.AccountType2

data class AccountSummary(
    val accountId: String,
    val customer: Customer,
    val iban: String,
    val alias: String?,
    val isDefault: Boolean,
    val accountType: AccountType2,
    val balancesSummary: String
) : Labeled {
    /**
     * label is null without an alias; defaultLabel always has the IBAN.
     */
    override val label: String?
        get() = alias

    override val defaultLabel: String
        get() = iban

    /** The shown name (the alias, else the IBAN) under the name the alias overview reads. */
    val name: String
        get() = displayName
}
