/*
 * Streams feature-discovery requests and accepts a new request to show.
 */
package app.discovery2

import io.reactivex.Observable

interface DiscoveryRequestSource {
    fun observeRequests(): Observable<FeatureDiscoveryRequest>

    fun showRequest(request: FeatureDiscoveryRequest)
}
