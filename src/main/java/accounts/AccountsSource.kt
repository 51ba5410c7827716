package accounts

/**
 * What a plug-in of the overview asks of the list that hosts it: refresh is a full refresh of the
 * list's plug-ins (the accounts plug-in asks for one each time it starts again).
 */
interface AccountsSource {
    fun refresh()

    /** refresh under the name that the transaction details' categories call after a change. */
    fun notifyChanged() = refresh()
}
