/*
 * Supplies a Router by building a new FeatureDiscoveryComponent from the factory on every
 * getRouter call and returning that component's router.
 */
package discovery

import app.architect.Router
import app.architect.RouterProvider
import feature.featurediscovery.FeatureDiscoveryComponent

class DiscoveryComponentProvider(
    private val componentBuilder: FeatureDiscoveryComponent.FeatureDiscoveryComponentFactory
) : RouterProvider {

    override fun getRouter(): Router {
        return componentBuilder.create().router
    }

}
