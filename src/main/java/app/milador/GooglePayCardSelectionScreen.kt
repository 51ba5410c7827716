/*
 * Screen contract that takes view states and exposes cancel clicks and selected card ids as
 * streams.
 */
package app.milador

import app.common.ValueConsumer
import io.reactivex.Observable

interface GooglePayCardSelectionScreen : ValueConsumer<GooglePayCardSelectionViewState> {

    fun observeCancelClicks(): Observable<Unit>

    fun observeCardSelection(): Observable<String>

}
