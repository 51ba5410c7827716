/*
 * Supplies the router wiring: ServicesFeature as navigation details and a Router factory.
 */
package core

import app.analytics.ComponentProvider
import app.architect.Router
import app.factories.core.NavigationItemDetails
import app.services.ServicesFeature

internal class RouterModule {

    fun routerDependencies(): NavigationItemDetails = ServicesFeature

    fun coreRouterBuilder(builder: ComponentProvider): () -> Router {
        // Each call to the returned function calls the provider's build.
        return builder::build
    }
}
