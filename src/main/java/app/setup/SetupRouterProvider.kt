/*
 * Gives OverviewFeatureConfig as the default navigation details, and a Router factory that calls
 * the SimpleNodeBuilder's build on each invocation.
 */
package app.setup

import app.architect.Router
import app.factories.core.NavigationItemDetails
import overview.OverviewFeatureConfig
import simpleScreen.SimpleNodeBuilder

internal class SetupRouterProvider {

    fun getDefaults(): NavigationItemDetails = OverviewFeatureConfig

    fun createRouterProvider(builder: SimpleNodeBuilder): () -> Router =
        builder::build
}
