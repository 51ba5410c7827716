/*
 * The contract the promotion presenter binds to: two click streams that produce Unit events, and
 * view states received through ValueConsumer.
 */
package telroNia

import app.common.ValueConsumer
import io.reactivex.Observable

interface BioWalletUpdatePromotionView : ValueConsumer<BioWalletUpdatePromotionViewState> {
    fun observeFinishRequests(): Observable<Unit>
    fun observeActionClicks(): Observable<Unit>
}
