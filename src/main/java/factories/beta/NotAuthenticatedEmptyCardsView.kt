/*
 * View contract that renders its own state and exposes login button clicks as Unit values.
 */
package factories.beta

import app.common.ValueConsumer
import io.reactivex.Observable

interface NotAuthenticatedEmptyCardsView : ValueConsumer<NotAuthenticatedEmptyCardsViewState> {

    fun observeLoginClicks(): Observable<Unit>
}
