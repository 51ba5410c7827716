/*
 * RxJava Function that maps an account selection to its account id. Only a SingleAccount selection
 * is accepted. Any other variant throws IllegalArgumentException, which inside an Rx operator such
 * as map ends the stream with that error.
 */
package app.overview.savingmethods

import accountselection.AccountSelection
import io.reactivex.functions.Function

object SelectionToAccountIdMapper : Function<AccountSelection, String> {

    override fun apply(selection: AccountSelection): String = extractAccountId(selection)

    private fun extractAccountId(selection: AccountSelection): String =
        if (selection is AccountSelection.SingleAccount) {
            selection.accountId
        } else {
            throw IllegalArgumentException("Overview saving methods node can only be placed into account details")
        }
}
