/*
 * Forwards each plugin wiring step to PluginFactory. The listener comes first and is used to
 * resolve the enabled bindings from the repository and the full plugin set. Those bindings then
 * feed the registry, the presenter list, the presenter-priority pairs and the view type map.
 */
package app.inject.bindings

import app.feature3.FeatureRepository
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginBinding
import app.listplugin.PluginFactory
import app.listplugin.PluginMetadata
import app.listplugin.PluginPresenter
import app.listplugin.ViewHolderFactory
import prilaren.PluginRegistry

internal object FeaturePluginsFacade {
    /**
     * The bindings returned here are the input that every map method below expects.
     */
    fun createPluginBindings(
        featureRepository: FeatureRepository,
        pluginListener: ListPluginViewStateStore,
        allPlugins: Set<PluginMetadata>
    ): List<PluginBinding> {
        return PluginFactory.resolvePlugins(featureRepository, pluginListener, allPlugins)
    }

    fun getPluginListener(): ListPluginViewStateStore {
        return PluginFactory.createPluginListener()
    }

    fun createPluginState(pluginListener: ListPluginViewStateStore, enabledPlugins: List<PluginBinding>): PluginRegistry {
        return PluginFactory.buildPluginSource(pluginListener, enabledPlugins)
    }

    fun mapEnabledPlugins(enabledPlugins: List<PluginBinding>): List<PluginPresenter> {
        return PluginFactory.getPresenters(enabledPlugins)
    }

    fun mapPluginPairs(enabledPlugins: List<PluginBinding>): List<Pair<PluginPresenter, Int>> {
        return PluginFactory.getPresenterPriorityPairs(enabledPlugins)
    }

    /**
     * Keys are classes and values the descriptors that build their rows, taken only from the
     * enabled bindings.
     */
    fun mapPluginRoutes(enabledPlugins: List<PluginBinding>): Map<Class<*>, ViewHolderFactory<*, *>> {
        return PluginFactory.getViewTypeMap(enabledPlugins)
    }
}
