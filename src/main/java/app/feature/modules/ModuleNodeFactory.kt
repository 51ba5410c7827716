/*
 * Supplies the overview feature's navigation item details and wraps NotAuthOverviewComponent's
 * build in a function that builds a Router on each call.
 */
package app.feature.modules

import app.architect.Router
import app.factories.core.NavigationItemDetails
import factories.epsilon.NotAuthOverviewComponent
import overview.OverviewFeatureConfig

class ModuleNodeFactory {

    fun getPluginInfo(): NavigationItemDetails {
        return OverviewFeatureConfig
    }

    fun createNodeBuilder(builder: NotAuthOverviewComponent): () -> Router {
        return builder::build
    }
}
