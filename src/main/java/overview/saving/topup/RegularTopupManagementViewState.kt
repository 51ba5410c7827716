/*
 * View state for the regular top-up management screen. It holds the loading flags, the listed
 * payment selections with an optional DiffUtil result, and a query error.
 */
package overview.saving.topup

import androidx.recyclerview.widget.DiffUtil.DiffResult as e_3
import functional.util.Either

data class RegularTopupManagementViewState(
    val loading: Boolean = false,
    val initialQueryDone: Boolean = false,
    val items: Pair<List<PaymentSelection>, e_3?>? = null,
    val queryError: Either<Throwable, List<String>>? = null
) {

    /**
     * Whether any of the items is a regular payment
     */
    fun hasActionItem(): Boolean {
        // Returns false when items is null. Otherwise it is true once any selection is a
        // RegularPayment, so an empty list also gives false.
        return items?.first?.any { it is PaymentSelection.RegularPayment } ?: false
    }

    /**
     * Alternative states for the top-up items. Items and Failure carry the same types as the items
     * and queryError fields above.
     */
    sealed class TopupItemsState {

        class Loading(val active: Boolean) : TopupItemsState()

        class Items(val items: Pair<List<PaymentSelection>, e_3?>) :
            TopupItemsState()

        object Idle : TopupItemsState()

        class Failure(val error: Either<Throwable, List<String>>) :
            TopupItemsState()

        object Empty : TopupItemsState()
    }
}
