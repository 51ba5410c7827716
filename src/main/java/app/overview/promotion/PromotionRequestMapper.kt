package app.overview.promotion

import b40.s_2
import com.belleto.mobile.business.overview.plugins.promotion.DraleZoInteractorImpl
import zendano.FeaturePromotionRequest
import h40.j_2
import h40.k_2

class PromotionRequestMapper(
  private val promotionInteractor: DraleZoInteractorImpl
) : j_2<FeaturePromotionRequest, s_2<out FeaturePromotionRequest>> {

  /**
   * Looks up the flag for request.featureKey; the result carries the request itself, not the flag.
   */
  override fun e(request: FeaturePromotionRequest): s_2<out FeaturePromotionRequest> {
    return promotionInteractor.featureRepository.observeFeature(request.featureKey)
      .T()
      .X(NegatePredicate)
      .w0 { request }
  }

  /**
   * Holds for false and fails for true.
   */
  object NegatePredicate : k_2<Boolean> {
    override fun test(t: Boolean): Boolean = !t
  }
}
