/*
 * Exposes the current account choice and its change streams, and accepts messages, loading state
 * and reset requests.
 */
package accountselection

import io.reactivex.Observable

interface AccountSelectionView {
    val selectedAccount: AccountSelection
    fun observeSelectedAccount(): Observable<AccountSelection>
    fun observeSelectionChanges(): Observable<Unit>
    fun showMessage(message: OverviewMessageInfo)
    fun setLoading(loading: Boolean)
    fun resetSelection()
}
