package app.discovery2

import b40.o_2

/**
 * What the feature discovery overlay's presenter asks of its interactor: the requests to show, one at
 * a time (DiscoveryPresenter's observeRequests, as the short-named stream the overlay chains), and the
 * dismissal of a feature once the user acknowledged it.
 */
interface FeatureDiscoveryInteractor : DiscoveryPresenter {
    fun observeFeatureDiscoveryRequests(): o_2<FeatureDiscoveryRequest> = o_2.from(observeRequests())
}
