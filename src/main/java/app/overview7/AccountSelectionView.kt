package app.overview7

/**
 * Accounts are identified here only by their name strings.
 */
interface AccountSelectionView {

    /**
     * Emits the account names
     */
    fun getAccountNames(): b40.o_2<List<String>>

    /** getAccountNames under the name the search history presenter calls it by. */
    fun observeAccountNames(): b40.o_2<List<String>> = getAccountNames()

    /**
     * Sets the selected account
     */
    fun selectAccount(accountName: String)
}
