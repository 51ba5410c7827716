/*
 * Forwards every call to PluginFactory and adds no logic of its own. The signatures chain
 * together: getPluginListener creates a ListPluginViewStateStore, and createFeatures resolves
 * PluginBindings from the repository, that store and all plugin metadata. The resulting list feeds
 * createPlugins, toFeatureSpecs, getEnabledPluginsPairs and getPresenterMap.
 */
package app.feature.registry

import app.feature3.FeatureRepository
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginBinding
import app.listplugin.PluginFactory
import app.listplugin.PluginMetadata
import app.listplugin.PluginPresenter
import app.listplugin.ViewHolderFactory
import prilaren.PluginRegistry

object FeaturePluginsProvider {

    fun createFeatures(
        featureRepository: FeatureRepository,
        pluginListener: ListPluginViewStateStore,
        allPlugins: Set<@JvmSuppressWildcards PluginMetadata>
    ): List<PluginBinding> =
        PluginFactory.resolvePlugins(featureRepository, pluginListener, allPlugins)

    fun getPluginListener(): ListPluginViewStateStore = PluginFactory.createPluginListener()

    fun createPlugins(
        pluginListener: ListPluginViewStateStore,
        enabledPlugins: List<PluginBinding>
    ): PluginRegistry = PluginFactory.buildPluginSource(pluginListener, enabledPlugins)

    fun toFeatureSpecs(enabledPlugins: List<PluginBinding>): List<PluginPresenter> =
        PluginFactory.getPresenters(enabledPlugins)

    /**
     * Each pair holds a presenter and an Int worked out by PluginFactory, in the order that
     * factory returns.
     */
    fun getEnabledPluginsPairs(enabledPlugins: List<PluginBinding>): List<Pair<PluginPresenter, Int>> =
        PluginFactory.getPresenterPriorityPairs(enabledPlugins)

    /**
     * Keys are classes and values are view holder factories, both taken from the enabled bindings.
     */
    fun getPresenterMap(enabledPlugins: List<PluginBinding>): Map<Class<*>, ViewHolderFactory<*, *>> =
        PluginFactory.getViewTypeMap(enabledPlugins)
}
