/*
 * Plugin that registers DiscoveryScreen as its router class and gets its Router from the injected
 * DiscoveryComponentProvider.
 */
package feature.featurediscovery

import app.architect.Router
import app.discovery2.DiscoveryScreen
import discovery.DiscoveryComponentProvider
import prilaren.Plugin
import prilaren.PluginHost
import kotlin.reflect.KClass

internal class FeatureDiscoveryFeature(
    private val featureDiscoveryBuilder: DiscoveryComponentProvider
) : Plugin {

    override val routerClass: KClass<*>
        get() = DiscoveryScreen::class

    /**
     * The lambda's PluginHost argument is unused, and each call delegates to getRouter.
     */
    override fun createRouterBuilder(): (PluginHost) -> Router = {
        featureDiscoveryBuilder.getRouter()
    }

}
