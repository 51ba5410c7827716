/*
 * Contract for the customer selection screen. It consumes CustomerSelectionViewState values and
 * exposes observable streams for selection, removal and loading events and for back, add, retry
 * and close clicks.
 */
package app.customer.selection

import app.common.ValueConsumer
import b40.o_2
import io.reactivex.Observable

interface CustomerSelectionView : ValueConsumer<CustomerSelectionViewState> {
    fun showCustomerSelected(): Observable<Unit>
    fun showCustomerRemoved(): Observable<Unit>
    fun showLoading(): Observable<Unit>

    fun userIdChanges(): o_2<String>
    val onBackClicks: Observable<Unit>
    val onAddClicks: Observable<Unit>
    val onRetryClicks: Observable<Unit>
    val onCloseClicks: Observable<Unit>
}
