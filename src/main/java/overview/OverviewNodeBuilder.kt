/*
 * Builds the feature module's component on every getRouter call and returns the router that
 * component exposes.
 */
package overview

import app.architect.Router
import app.architect.RouterProvider
import featuremodule.FeatureModuleFeature

class OverviewNodeBuilder(
    private val componentBuilder: FeatureModuleFeature.Builder
) : RouterProvider {

    override fun getRouter(): Router {
        return componentBuilder
            .build()
            .router
    }
}
