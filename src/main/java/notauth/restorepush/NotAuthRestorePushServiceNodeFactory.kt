/*
 * Exposes the restore-push builder as a hidden Plugin keyed by Presentable, whose router factory
 * builds through that one shared builder.
 */
package notauth.restorepush

import app.architect.Router
import kotlin.reflect.KClass
import prilaren.Plugin
import prilaren.PluginHost
import app.presentation.Presentable

class NotAuthRestorePushServiceNodeFactory(
    private val notAuthRestorePushServiceBuilder: NotAuthRestorePushServiceBuilder
) : Plugin {

    override val isHidden: Boolean
        get() = true

    override val routerClass: KClass<*>
        get() = Presentable::class

    override fun createRouterBuilder(): (PluginHost) -> Router {
        // Each call first overwrites the builder's listener with the given host and then builds,
        // so every router uses the host passed in.
        return fun(pluginHost: PluginHost): Router {
            return notAuthRestorePushServiceBuilder
                .setListener(pluginHost)
                .getRouter()
        }
    }

}
