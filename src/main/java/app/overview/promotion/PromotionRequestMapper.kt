package app.overview.promotion

import b40.s_2
import com.belleto.mobile.business.overview.plugins.promotion.DraleZoInteractorImpl
import zendano.DraleZoRequest
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class PromotionRequestMapper(
  private val promotionInteractor: DraleZoInteractorImpl
) : Function<DraleZoRequest, s_2<out DraleZoRequest>> {

  /**
   * Looks up the flag for request.featureKey; the result carries the request itself, not the flag.
   */
  override fun apply(request: DraleZoRequest): s_2<out DraleZoRequest> {
    return promotionInteractor.featureRepository.observeFeature(request.featureKey)
      .T()
      .X(NegatePredicate)
      .w0 { request }
  }

  /**
   * Holds for false and fails for true.
   */
  object NegatePredicate : Predicate<Boolean> {
    override fun test(t: Boolean): Boolean = !t
  }
}
