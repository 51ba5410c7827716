/*
 * Contract the presenter binds to: three click-driven intent streams going out, and view states
 * coming in through ValueConsumer.
 */
package alias.linking

import app.common.ValueConsumer
import io.reactivex.Observable

internal interface AliasLinkingView : ValueConsumer<AliasLinkingViewState> {

    fun observeAccountSelectionRequests(): Observable<Unit>

    fun observeLinkingRequests(): Observable<Unit>

    fun observeFinishRequests(): Observable<Unit>
}
