/*
 * View for transfer search: recent searches, selecting a result with its description, back
 * presses, and removing a recent search by query.
 */
package transfer.search

import b40.b_2
import b40.o_2
import com.belleto.mobile.business.transfer.search.TransferSearchResult

interface TransferSearchView {
    fun observeRecentSearches(): o_2<List<TransferSearchResult>>
    fun selectSearchResult(result: TransferSearchResult, description: String)
    fun onBackPressed()
    fun removeRecentSearch(query: String): b_2
}
