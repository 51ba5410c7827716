/*
 * Search view contract that shows one transaction or an empty state.
 */
package search

import app.overview4.EnrichedTransaction
import router.BaseView

interface SearchView : BaseView {

    fun showTransaction(transaction: EnrichedTransaction)
    fun showEmpty()
}
