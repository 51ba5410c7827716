/*
 * Supplies the services tab's navigation details and a router factory configured with the services
 * feature id, tab id and title.
 */
package app.feature.services

import app.architect.Router
import app.factories.core.NavigationItemDetails
import app.services.ResourceIds
import app.services.ServicesFeature
import app.services.ServicesIds
import injection.primary.RouterBuilder
import injection.primary.RouterConfig

class ServicesComponentFactory {

    fun getServicesSettings(): NavigationItemDetails = ServicesFeature

    /**
     * withRouterConfig runs once, when this method is called. The returned function is a bound
     * reference to build on the resulting builder, so every call builds from that one
     * configuration.
     */
    fun createServicesRouter(
        builder: RouterBuilder
    ): () -> Router = builder
        .withRouterConfig(
            routerConfig = RouterConfig(
                featureId = "feature_services",
                tabId = ServicesIds.servicesTab,
                title = ResourceIds.servicesTitle
            )
        )::build
}
