/*
 * Row contract: accepts one keyword state and reports clicked keywords.
 */
package fentera

import app.common.ValueConsumer
import io.reactivex.Observable

interface OverviewSearchHistoryView : ValueConsumer<OverviewSearchHistoryViewState> {

  fun observeKeywordClicks(): Observable<String>
}
