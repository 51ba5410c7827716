/*
 * Holds what the split-category screen renders: optional transaction details and an item list
 * paired with an optional DiffUtil result. A null field means nothing new to draw, and each
 * PartialState carries exactly one of the two updates.
 */
package app.pfm.split

import androidx.recyclerview.widget.DiffUtil
import app.loader.ListItem

data class PfmSplitCategoryViewState(
    val transactionDetails: PfmSplitCategoryTransactionDetails? = null,
    val items: Pair<List<ListItem>, DiffUtil.DiffResult?>? = null
) {
    sealed class PartialState {
        class Items(val items: Pair<List<ListItem>, DiffUtil.DiffResult?>) : PartialState()
        class Details(val transactionDetails: PfmSplitCategoryTransactionDetails) : PartialState()
    }
}
