/*
 * Maps an account summary to a LinkableAccount, with defaultLabel becoming iban and label becoming
 * alias.
 */
package alias.linking

import account.selection.AccountSummary

internal fun AccountSummary.toLinkableAccount(): LinkableAccount {
    return LinkableAccount(
        accountId,
        defaultLabel,
        label
    )
}
