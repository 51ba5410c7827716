/*
 * Presenter for transfer search: it returns recent searches as o_2, removes one by query as b_2,
 * and optionally handles a selected result.
 */
package transfer.search

import app.router.PluginNode
import b40.b_2
import b40.o_2
import com.belleto.mobile.business.transfer.search.TransferSearchResult

interface TransferSearchPresenter : PluginNode {
    // Does nothing unless an implementation handles the selection
    fun onResultSelected(result: TransferSearchResult, paymentDescription: String) {
    }
    fun observeRecentSearches(): o_2<List<TransferSearchResult>>
    fun removeRecentSearch(query: String): b_2
}
