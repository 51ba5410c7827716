/*
 * Supplies a function that calls the given ComponentProvider's build each time it is invoked, and
 * TransferFeature as the router scope.
 */
package app.wiring2

import app.factories.core.NavigationItemDetails
import app.feature.ComponentProvider
import app.transfer2.TransferFeature
import app.architect.Router

class RouterModule {

    fun provideRouter(builder: ComponentProvider): () -> Router {
        return builder::build
    }

    fun getRouterScope(): NavigationItemDetails {
       return TransferFeature
    }

}
