/*
 * Declares a parent that attaches plugin routers built from PluginHost builder lambdas; by default
 * createRouter completes empty without building anything.
 */
package prilaren

import app.flow2.FlowNode
import io.reactivex.Maybe
import kotlin.reflect.KClass

interface PluginContainer {

    fun attachChildRouter(routerClass: KClass<*>, builder: PluginHost.() -> app.architect.Router, listener: PluginHost)
    fun <N: FlowNode> createRouter(routerClass: KClass<*>, builder: PluginHost.() -> app.architect.Router, listener: PluginHost): Maybe<N> =
        Maybe.empty()

    fun attachRouter(router: app.architect.Router)
}
