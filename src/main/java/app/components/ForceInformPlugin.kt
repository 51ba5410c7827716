/*
 * Plugin that names InformUserRouter as its router class and creates its router through the
 * injected ForceInformBuilder.
 */
package app.components

import app.architect.Router
import app.inform.InformUserRouter
import app.wiring.network2.ForceInformBuilder
import kotlin.reflect.KClass
import prilaren.Plugin
import prilaren.PluginHost

class ForceInformPlugin(
    private val forceInformBuilder: ForceInformBuilder
) : Plugin {

    override val routerClass: KClass<*> = InformUserRouter::class

    /**
     * Each call reuses the one injected builder, setting the host as its listener just before
     * getRouter.
     */
    override fun createRouterBuilder(): (PluginHost) -> Router {
        return { listener ->
            forceInformBuilder
                .setListener(listener)
                .getRouter()
        }
    }
}
