/*
 * Wraps the interactor's pending queue as a (FeaturePromotionRequest) -> Unit, so callers can add
 * a request through a plain function value.
 */
package app.overview.promotion

import com.belleto.mobile.business.overview.plugins.promotion.DraleZoInteractorImpl
import zendano.FeaturePromotionRequest

/**
 * Enqueues request unless it is already in queue.
 */
class EnqueueRequestAction(
  private val interactor: DraleZoInteractorImpl
) : (FeaturePromotionRequest) -> Unit {

  fun enqueue(request: FeaturePromotionRequest) {
    interactor.pendingRequests.let { queue ->
      if (!queue.contains(request)) {
        queue.push(request)
        // The change stream emits only when the queue actually grew. A request equal to a queued
        // one, compared by equals, leaves the queue unchanged and sends no signal.
        interactor.pendingRequestChangeStream.c(Unit)
      }
    }
  }

  override fun invoke(p1: FeaturePromotionRequest) {
    enqueue(p1)
  }
}
