/*
 * Models an account choice as either one account, identified by id, or none.
 */
package accountselection

sealed class AccountSelection {
    data class SingleAccount(val accountId: String) : AccountSelection() {
        override fun toString(): String {
            return "SingleAccount(accountId=$accountId)"
        }
    }

    object NoAccount : AccountSelection()
}
