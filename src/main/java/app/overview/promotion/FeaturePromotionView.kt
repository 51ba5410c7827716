/*
 * View contract that streams optional promotion requests, opens a target URL and dismisses a
 * promotion by feature key.
 */
package app.overview.promotion

import b40.o_2
import zendano.FeaturePromotionRequest
import functional.util.Optional

interface FeaturePromotionView {

  fun observePromotionRequests(): o_2<Optional<FeaturePromotionRequest>>

  fun openPromotionTarget(targetUrl: String)

  fun dismissPromotion(featureKey: String)
}
