/*
 * Defines the view contract: back and promotion click streams, plus accepting view states.
 */
package obnevik

import app.common.ValueConsumer
import io.reactivex.Observable

interface AliasInvitationScreen : ValueConsumer<AliasInvitationViewState> {

    fun observeBackClicks(): Observable<Unit>

    fun observePromotionClicks(): Observable<Unit>

}
