/*
 * Converts the selection module's Account and AccountSummary into SelectableAccount, taking the
 * source's defaultLabel as iban and its label as alias, with a caller-supplied selected flag.
 */
package app.transfer2

import account.selection.Account
import account.selection.AccountSummary

/**
 * balancesSummary defaults to null, which leaves balanceInfo empty; the AccountSummary version
 * below takes it from the source instead.
 */
internal fun Account.fromAccount(selected: Boolean, balancesSummary: String? = null) =
		SelectableAccount(
				accountId = accountId,
				iban = defaultLabel,
				alias = label,
				balanceInfo = balancesSummary,
				selected = selected
		)

internal fun AccountSummary.fromAccountDetails(selected: Boolean) = SelectableAccount(
		accountId = accountId,
		iban = defaultLabel,
		alias = label,
		balanceInfo = balancesSummary,
		selected = selected
)
