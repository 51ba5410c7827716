/*
 * Streams feature-discovery requests and dismisses a feature by its key.
 */
package app.discovery2

import io.reactivex.Observable

interface DiscoveryPresenter {
    fun observeRequests(): Observable<FeatureDiscoveryRequest>

    fun dismissFeature(featureKey: String)
}
