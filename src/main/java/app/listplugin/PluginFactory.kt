/*
 * Turns the set of plugin metadata into the pieces the list needs: bindings for enabled plugins, a
 * PluginRegistry, presenters and one view type map. resolvePlugins runs first, and its bindings
 * feed the other functions. buildPluginSource also hands the registry to the shared listener.
 */
package app.listplugin

import androidx.collection.ArrayMap
import androidx.collection.ArraySet
import app.architect.Router
import app.feature3.FeatureRepository
import kotlin.reflect.KClass
import prilaren.Plugin
import prilaren.PluginHost
import prilaren.PluginRegistry

@Suppress("unused")
object PluginFactory {

    fun createPluginListener() = ListPluginViewStateStore()

    internal fun resolvePlugins(featureRepository: FeatureRepository, pluginListener: ListPluginViewStateStore, allPlugins: Set<PluginMetadata>): List<PluginBinding> {
        // Plugins whose key the repository reports as disabled get no content factory; all enabled
        // ones share the same listener.
        return allPlugins.asSequence()
            .filter { featureRepository.isEnabled(it.key) }
            .map { pluginMetadata ->
                PluginBinding(
                    pluginMetadata = pluginMetadata,
                    node = pluginMetadata.nodeFactory(pluginListener)
                )
            }
            .toList()
    }

    fun buildPluginSource(pluginListener: ListPluginViewStateStore, enabledPlugins: List<PluginBinding>): PluginRegistry =
        enabledPlugins.mapTo(ArraySet<Plugin>(enabledPlugins.size)) { binding ->
            object : Plugin {
                override val routerClass: KClass<*>
                    get() = binding.pluginMetadata.routerClass

                // PluginMetadata's own createRouterBuilder throws, so the registry gets this
                // wrapper instead, which ignores the host and returns the node's state.
                override fun createRouterBuilder(): (PluginHost) -> Router {
                    return { binding.node.state }
                }
            }
        }.let {
            PluginRegistry(it)
        }.also {
            pluginListener.setDelegate(it)
        }

    internal fun getPresenters(enabledPlugins: List<PluginBinding>) = enabledPlugins.map { it.node.createRouterBuilder() }

    internal fun getPresenterPriorityPairs(enabledPlugins: List<PluginBinding>) = enabledPlugins.map { it.node.createRouterBuilder() to it.pluginMetadata.state }

    fun getViewTypeMap(enabledPlugins: List<PluginBinding>): Map<Class<*>, ViewHolderFactory<*, *>> = enabledPlugins.fold(ArrayMap<Class<*>, ViewHolderFactory<*, *>>(enabledPlugins.size * 2)) { viewTypes, binding ->
        viewTypes.apply {
            // putAll lets a later binding replace an earlier one's factory for the same class.
            putAll(binding.node.viewTypes)
        }
    }
}
