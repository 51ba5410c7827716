/*
 * Contract the resolving presenter binds to: back clicks go out and view states come in.
 */
package nearby.resolving

import app.common.ValueConsumer
import io.reactivex.Observable

interface NearbyAccountResolvingView : ValueConsumer<NearbyAccountResolvingViewState> {

      fun observeBackClicks(): Observable<Unit>

}
