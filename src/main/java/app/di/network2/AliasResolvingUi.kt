/*
 * View contract: consumes view states and supplies the back and retry click streams.
 */
package app.di.network2

import app.common.ValueConsumer
import io.reactivex.Observable

interface AliasResolvingUi : ValueConsumer<AliasResolvingViewState> {

    fun observeBackClicks(): Observable<Unit>

    fun observeRetryClicks(): Observable<Unit>

}
