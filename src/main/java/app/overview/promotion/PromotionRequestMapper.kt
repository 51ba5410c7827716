/*
 * Acts as an RxJava Function that turns one promotion request into a stream built from the feature
 * repository's observation of that request's feature key. The observation is passed through T,
 * then X with NegatePredicate. Finally w0 is given a lambda that returns the original request
 * whatever value it receives.
 */
package app.overview.promotion

import b40.s_2
import com.belleto.mobile.business.overview.plugins.promotion.DraleZoInteractorImpl
import zendano.FeaturePromotionRequest
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class PromotionRequestMapper(
  private val promotionInteractor: DraleZoInteractorImpl
) : Function<FeaturePromotionRequest, s_2<out FeaturePromotionRequest>> {

  override fun apply(request: FeaturePromotionRequest): s_2<out FeaturePromotionRequest> {
    return promotionInteractor.featureRepository.observeFeature(request.featureKey)
      .T()
      .X(NegatePredicate)
      .w0 { request }
  }

  /**
   * A stateless singleton that inverts a Boolean: test(true) is false and test(false) is true.
   */
  object NegatePredicate : Predicate<Boolean> {
    override fun test(t: Boolean): Boolean = !t
  }
}
