package app.overview.promotion

import com.belleto.mobile.business.overview.plugins.promotion.DraleZoInteractorImpl
import zendano.DraleZoRequest

/**
 * Enqueues request unless it is already in queue.
 */
class EnqueueRequestAction(
  private val interactor: DraleZoInteractorImpl
) : (DraleZoRequest) -> Unit {

  fun enqueue(request: DraleZoRequest) {
    interactor.pendingRequests.let { queue ->
      if (!queue.contains(request)) {
        queue.push(request)
        // Unit is passed only when the queue actually grew.
        interactor.pendingRequestChangeStream.c(Unit)
      }
    }
  }

  override fun invoke(p1: DraleZoRequest) {
    enqueue(p1)
  }
}
