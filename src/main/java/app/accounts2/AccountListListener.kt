/*
 * Callbacks for account list refresh and selection by account id.
 */
package app.accounts2

interface AccountListListener {
    fun onRefresh()

    fun onAccountSelected(accountId: String)
}
