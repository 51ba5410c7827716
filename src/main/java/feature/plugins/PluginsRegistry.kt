/*
 * Thin facade over PluginFactory for the list-plugin system. Each method passes its arguments
 * through unchanged and returns PluginFactory's result. The listener is an input to both
 * resolvePlugins and createPluginRouter. The List<PluginBinding> that resolvePlugins returns is
 * the type the other four methods take.
 */
package feature.plugins

import app.feature3.FeatureRepository
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginBinding
import app.listplugin.PluginFactory
import app.listplugin.PluginMetadata
import app.listplugin.PluginPresenter
import app.listplugin.ViewHolderFactory
import prilaren.PluginRegistry

object PluginsRegistry {

    /**
     * Each call asks PluginFactory for a listener; nothing is stored in this object.
     */
    fun getPluginListener(): ListPluginViewStateStore {
        return PluginFactory.createPluginListener()
    }

    /**
     * Turns the full metadata set into bindings inside PluginFactory, with the FeatureRepository
     * and listener passed along.
     */
    fun resolvePlugins(
        featureRepository: FeatureRepository,
        pluginListener: ListPluginViewStateStore,
        allPlugins: Set<PluginMetadata>
    ): List<PluginBinding> {
        return PluginFactory.resolvePlugins(featureRepository, pluginListener, allPlugins)
    }

    fun createPluginRouter(
        pluginListener: ListPluginViewStateStore,
        enabledPlugins: List<PluginBinding>
    ): PluginRegistry {
        // The listener given here is typed the same as the one given to resolvePlugins.
        return PluginFactory.buildPluginSource(pluginListener, enabledPlugins)
    }


    fun getPluginItems(enabledPlugins: List<PluginBinding>): List<PluginPresenter> {
        return PluginFactory.getPresenters(enabledPlugins)
    }

    /**
     * Each presenter comes paired with an Int produced by getPresenterPriorityPairs.
     */
    fun getIndexedPluginItems(enabledPlugins: List<PluginBinding>): List<Pair<PluginPresenter, Int>> {
        return PluginFactory.getPresenterPriorityPairs(enabledPlugins)
    }

    /**
     * Returns view-holder factories keyed by Class for the given bindings.
     */
    fun getPluginRenderers(enabledPlugins: List<PluginBinding>): Map<Class<*>, ViewHolderFactory<*, *>> {
        return PluginFactory.getViewTypeMap(enabledPlugins)
    }

}
