/*
 * A view that consumes DiscoveryViewState values and emits acknowledged feature keys.
 */
package discovery

import app.common.ValueConsumer
import io.reactivex.Observable

interface DiscoveryView : ValueConsumer<DiscoveryViewState> {

    fun observeDiscoveryAcknowledgements(): Observable<String>

}
