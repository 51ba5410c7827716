/*
 * Plugin that exposes the restore push service as a hidden feature keyed by RouteScreen. Each call
 * of the returned function sets the host as listener on the shared builder and builds a router.
 */
package app.di.storage

import app.architect.Router
import app.push.restore.RouteScreen
import prilaren.Plugin
import prilaren.PluginHost
import kotlin.reflect.KClass

class RestorePushServiceFeature(
    private val restorePushServiceBuilder: RestorePushServiceBuilder
) : Plugin {

    override val routerClass: KClass<*>
        get() = RouteScreen::class

    override val isHidden: Boolean
        get() = true

    override fun createRouterBuilder(): (PluginHost) -> Router {
        return { listener ->
            restorePushServiceBuilder.setListener(listener).getRouter()
        }
    }

}
