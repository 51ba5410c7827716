/*
 * Contract for the signed-out screen: it emits login clicks and consumes view states.
 */
package app.notauth

import app.common.ValueConsumer
import io.reactivex.Observable

interface NotAuthServicesView : ValueConsumer<NotAuthServicesViewState> {
  fun observeLoginClicks(): Observable<Unit>
}
