package prilaren

import app.flow2.FlowNode
import io.reactivex.Maybe
import kotlin.reflect.KClass

/**
 * Provides plugin routers by their router class
 */
interface PluginRouterProvider : FlowNode {

    /**
     * The compiler does not tie N to pluginRouterClass; the caller chooses N.
     */
    fun <N : FlowNode > observeRouter(pluginRouterClass: KClass<*>): Maybe<N>

    /** observeRouter under the name the screens' flow steps call it by. */
    fun <N : FlowNode> observeView(pluginRouterClass: KClass<*>): b40.j_2<N> = b40.j_2.from(observeRouter<N>(pluginRouterClass))

    /** observeRouter under the name the internet bank jump calls it by. */
    fun <N : FlowNode> getPlugin(pluginRouterClass: KClass<*>): b40.j_2<N> = observeView(pluginRouterClass)
}
