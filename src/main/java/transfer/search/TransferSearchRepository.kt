/*
 * Searches transfers by text and recipient type, returning a w_2 of results.
 */
package transfer.search

import b40.w_2
import com.belleto.mobile.business.transfer.search.TransferSearchResult

interface TransferSearchRepository {
    fun searchTransfers(text: String, recipientsType: String): w_2<List<TransferSearchResult>>
}
