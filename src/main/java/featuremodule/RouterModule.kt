/*
 * Binds the overview feature's navigation details to the OverviewFeatureConfig object and hands
 * out router creation as a deferred call to the builder's build.
 */
package featuremodule

import app.architect.Router
import app.factories.core.NavigationItemDetails
import overview.OverviewFeatureConfig
import overview.OverviewNodeBuilder

class RouterModule {

    fun provideRouterFactory(): NavigationItemDetails =
        OverviewFeatureConfig

    fun provideRouter(builder: OverviewNodeBuilder): () -> Router =
        builder::build
}
