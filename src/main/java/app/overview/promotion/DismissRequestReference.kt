/*
 * Clears every pending promotion request for one feature key from the interactor's queue, releases
 * the blocking flag, and notifies the change stream. It can be passed wherever a (String) -> Unit
 * is expected.
 */
package app.overview.promotion

import com.belleto.mobile.business.overview.plugins.promotion.DraleZoInteractorImpl

class DismissRequestReference(
  private val interactor: DraleZoInteractorImpl
) : (String) -> Unit {

  fun dismiss(featureKey: String) {
    interactor.pendingRequests.removeAll { request -> request.featureKey == featureKey }
    // compareAndSet(true, false) resets the flag only if it is set; an already clear flag stays
    // false.
    interactor.blockingRequest.compareAndSet(true, false)
    interactor.pendingRequestChangeStream.c(Unit)
  }

  override fun invoke(p1: String) {
    dismiss(p1)
  }
}
