package app.overview.promotion

import b40.o_2
import zendano.DraleZoRequest
import functional.util.Optional

/**
 * observePromotionRequests may emit an empty Optional, which carries no request.
 */
interface DraleZoView {

  fun observePromotionRequests(): o_2<Optional<DraleZoRequest>>

  fun openPromotionTarget(targetUrl: String)

  fun dismissPromotion(featureKey: String)
}
