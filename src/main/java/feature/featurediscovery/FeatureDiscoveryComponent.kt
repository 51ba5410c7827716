/*
 * Declares a state holder of a DiscoveryRouterImpl and a factory interface that creates it.
 */
package feature.featurediscovery

import discovery.DiscoveryRouterImpl
import state.StateHolder

interface FeatureDiscoveryComponent : StateHolder<DiscoveryRouterImpl> {

    interface FeatureDiscoveryComponentFactory {
        fun create(): FeatureDiscoveryComponent
    }
}
