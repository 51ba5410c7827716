/*
 * Turns an account selection into action text: a single account yields its id, anything else
 * throws.
 */
package app.overview5

import accountselection.AccountSelection

object ActionTextMapper {
    fun toActionText(selection: AccountSelection): String = when (selection) {
        is AccountSelection.SingleAccount -> selection.accountId
        else -> throw IllegalArgumentException(
            "Overview actions node can only be placed into account details"
        )
    }
}
