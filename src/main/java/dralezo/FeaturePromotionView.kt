/*
 * Declares a consumer of FeaturePromotionViewState that exposes its action and dismiss clicks as
 * String streams.
 */
package dralezo

import app.common.ValueConsumer
import io.reactivex.Observable

interface FeaturePromotionView : ValueConsumer<FeaturePromotionViewState> {

  fun observeDismissClicks(): Observable<String>

  fun observeActionClicks(): Observable<String>

}
