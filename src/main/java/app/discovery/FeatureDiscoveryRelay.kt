/*
 * showRequest hands each request to the single requests object created at construction, and
 * observeRequests returns that same object typed as o_2.
 */
package app.discovery

import app.discovery2.DiscoveryRequestSource
import app.discovery2.FeatureDiscoveryRequest
import b40.o_2
import app.pubsub.c_2

class FeatureDiscoveryRelay : DiscoveryRequestSource {
    private val requests = c_2.E1<FeatureDiscoveryRequest>()

    override fun observeRequests(): o_2<FeatureDiscoveryRequest> = requests

    override fun showRequest(request: FeatureDiscoveryRequest) = requests.c(request)
}
