/*
 * Plugin that registers PegaRouter as its router class, with a router builder that passes its
 * PluginHost on to PegaNodeBuilder.
 */
package feature.pega

import app.architect.Router
import app.pega.PegaNodeBuilder
import app.pega2.PegaRouter
import prilaren.Plugin
import prilaren.PluginHost
import kotlin.reflect.KClass

internal class PegaFeature(private val pegaBuilder: PegaNodeBuilder) : Plugin {
    override val routerClass: KClass<*>
        get() = PegaRouter::class

    /**
     * The host the lambda receives is set as the builder's listener before getRouter is called.
     */
    override fun createRouterBuilder(): (PluginHost) -> Router = { listener ->
        pegaBuilder.withListener(listener)
            .getRouter()
    }

}
