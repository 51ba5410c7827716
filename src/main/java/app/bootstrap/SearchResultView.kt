/*
 * A search screen that consumes TransferSearchViewState and supplies streams of queries, tapped
 * results and clear taps.
 */
package app.bootstrap

import app.common.ValueConsumer
import com.belleto.mobile.business.transfer.search.TransferSearchResult

interface SearchResultView: ValueConsumer<TransferSearchViewState> {
    fun searchQueries(): b40.o_2<String>
    fun resultClicks(): b40.o_2<TransferSearchResult>
    fun clearClicks(): b40.o_2<Unit>
}
