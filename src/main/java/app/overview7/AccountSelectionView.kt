package app.overview7

/**
 * Accounts are identified here only by their name strings.
 */
interface AccountSelectionView {

    /**
     * Emits the account names
     */
    fun getAccountNames(): b40.o_2<List<String>>

    /**
     * Sets the selected account
     */
    fun selectAccount(accountName: String)
}
