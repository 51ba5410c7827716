/*
 * Collects the initial data and the refresh listener for the detailed overview screen, then builds
 * the plugin component and returns its router. Both with* methods must be called before getRouter.
 * Each returns the builder itself, so the calls can be chained.
 */
package accounts.overview

import app.architect.Router
import app.architect.RouterProvider
import app.overview.accounts.OverviewRefreshable
import feature.plugins2.PluginComponent

class OverviewDetailedNodeBuilder(
    private val componentBuilder: PluginComponent.Builder
) : RouterProvider {

    private lateinit var initialData: OverviewDetailedInitialData

    private lateinit var listener: OverviewRefreshable

    /**
     * Throws IllegalArgumentException if either lateinit field was never assigned. The check runs
     * before build, so no component is created in that case.
     */
    override fun getRouter(): Router
        = componentBuilder
            .setInitialData(if (::initialData.isInitialized) initialData else throw IllegalArgumentException("Cannot build overview detailed node without initial data"))
            .setPluginDependencies(if (::listener.isInitialized) listener else throw IllegalArgumentException("Cannot build overview detailed node without a listener"))
            .build()
            .router()

    fun withInitialData(initialData: OverviewDetailedInitialData): OverviewDetailedNodeBuilder =
        apply { this.initialData = initialData }

    fun withListener(listener: OverviewRefreshable): OverviewDetailedNodeBuilder =
        apply { this.listener = listener }
}
