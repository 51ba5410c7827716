package prilaren

import app.flow2.FlowNode
import app.router.BaseView
import io.reactivex.Maybe
import kotlin.reflect.KClass

/**
 * Plugin registry
 */
class PluginRegistry(
    allPlugins: Set<Plugin>
) : PluginHost {

    /**
     * Hidden plugins are excluded only from activation, not from lookup.
     */
    private val visiblePlugins = allPlugins.filterNot { it.isHidden }
    /**
     * If two plugins share a router class, the later one replaces the earlier.
     */
    private val pluginsByRouterClass = allPlugins.associateBy { it.routerClass }
    private var router: PluginContainer? = null

    /** activate under the name that the cards list's interactor calls it by. */
    fun install(router: PluginContainer) = activate(router)

    /**
     * Activate plugin registry to be functional
     */
    fun activate(router: PluginContainer) {
        // A second call throws IllegalStateException.
        check(this.router == null) { "Plugins can be activated only once" }

        // Set before attaching, because builders run with this registry as receiver and may call
        // attachPluginRouter, which fails while router is null.
        this.router = router

        for (plugin in visiblePlugins) {
            router.attachChildRouter(
                routerClass = plugin.routerClass,
                builder = plugin.createRouterBuilder(),
                listener = this@PluginRegistry
            )
        }
    }

    fun hasPlugin(pluginRouterClass: KClass<*>) = findPlugin(pluginRouterClass) != null

    /** hasPlugin under the name the interactors ask it by. */
    fun contains(pluginRouterClass: KClass<*>) = hasPlugin(pluginRouterClass)

    /**
     * An exact class match is tried first; otherwise the first plugin whose router class is a
     * subclass of routerClass, in insertion order, is returned.
     */
    fun findPlugin(routerClass: KClass<*>): Plugin? {
        // Return immediately if matched by class
        return pluginsByRouterClass[routerClass] ?: run {
            pluginsByRouterClass.entries.find { routerClass.java.isAssignableFrom(it.key.java) }?.value
        }
    }

    /**
     * Create plugin router
     */
    fun <N : FlowNode> createRouter(pluginRouterClass: KClass<*>, router: PluginContainer): Maybe<N> {
        // Throws IllegalStateException when no plugin matches. Works before activate, since the
        // container is passed in.
        val plugin = checkNotNull(findPlugin(pluginRouterClass)) { "No plugin defined for router class ${pluginRouterClass.simpleName}" }

        return router.createRouter<N>(pluginRouterClass, plugin.createRouterBuilder(), listener = this@PluginRegistry)
    }

    /** createRouter under the name that the interactors call it by. */
    fun <N : FlowNode> flowToPlugin(pluginRouterClass: KClass<*>, router: PluginContainer): b40.j_2<N> =
        b40.j_2.from(createRouter<N>(pluginRouterClass, router))

    override fun attachPluginRouter(pluginRouter: BaseView) {
        // Throws ClassCastException if the view is not an app.architect.Router, and
        // IllegalStateException before activate.
        router?.attachRouter(pluginRouter as app.architect.Router) ?: error("Plugins are not activated")
    }
}
