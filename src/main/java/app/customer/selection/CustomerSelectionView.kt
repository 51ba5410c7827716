package app.customer.selection

import app.common.ValueConsumer
import b40.o_2

/**
 * Consumes CustomerSelectionViewState; each member below returns an o_2 for one screen signal.
 */
interface CustomerSelectionView : ValueConsumer<CustomerSelectionViewState> {
    val showCustomerSelected: o_2<Unit>
    val showCustomerRemoved: o_2<Unit>
    val showLoading: o_2<Unit>

    fun userIdChanges(): o_2<String>
    fun onBackClicks(): o_2<Unit>
    fun onAddClicks(): o_2<Unit>
    fun onRetryClicks(): o_2<Unit>
    fun onCloseClicks(): o_2<Unit>
}
