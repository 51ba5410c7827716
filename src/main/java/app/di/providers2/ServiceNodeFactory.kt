/*
 * Supplies the services navigation item details and wraps a ServicesComponentProvider's build in a
 * function, so the Router is built only when called.
 */
package app.di.providers2

import app.architect.Router
import app.factories.core.NavigationItemDetails
import app.services.ServicesComponentProvider
import app.services.ServicesFeature

class ServiceNodeFactory {

    fun getPluginInfo(): NavigationItemDetails {
        return ServicesFeature
    }

    fun createNodeBuilder(builder: ServicesComponentProvider): () -> Router {
        return builder::build
    }
}
