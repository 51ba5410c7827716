/*
 * Builds the overview search router from a feature component factory configured with a Refreshable
 * listener. setListener must be called before getRouter, or getRouter throws
 * IllegalArgumentException.
 */
package app.overview.search2

import app.architect.Router
import app.architect.RouterProvider
import app.feature.registry.FeatureComponent
import app.overview3.Refreshable

class OverviewSearchNodeBuilder(private val componentBuilder: FeatureComponent.FeatureComponentFactory) : RouterProvider {
    private var listener: Refreshable? = null

    override fun getRouter(): Router
        {
            return componentBuilder
                .withConfig(listener ?: throw IllegalArgumentException("Cannot build overview search node without a listener"))
                .build()
                .router
        }

    /**
     * Returns this builder, so the call can be chained straight into getRouter.
     */
    fun setListener(listener: Refreshable): OverviewSearchNodeBuilder = apply {
        this.listener = listener
    }
}
