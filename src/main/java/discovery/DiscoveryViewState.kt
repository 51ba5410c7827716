/*
 * Immutable state holding the feature discovery request being shown, or null when there is none;
 * PartialState values are the events that DiscoveryPresenter's reducer folds into it.
 */
package discovery

import app.discovery2.FeatureDiscoveryRequest

data class DiscoveryViewState(
    val request: FeatureDiscoveryRequest? = null
) {

    fun withRequest(request: FeatureDiscoveryRequest?): DiscoveryViewState {
        return DiscoveryViewState(request)
    }

    override fun toString(): String {
        return "FeatureDiscoveryViewState(request=$request)"
    }

    sealed class PartialState {

        class ShowRequest(val request: FeatureDiscoveryRequest) : PartialState()
        class Acknowledged(val featureKey: String) : PartialState()

    }

}
