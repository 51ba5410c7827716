/*
 * Forwards plugin setup calls to PluginFactory. The parameters fix an order: a view-state store
 * from getPluginListener goes, with the feature repository and the full metadata set, into
 * createPlugins, which yields the enabled bindings. That bindings list then feeds
 * createPluginHost, together with the same store, and the getters for presenters, presenter-number
 * pairs and view-holder factories keyed by class.
 */
package app.di.providers2

import app.feature3.FeatureRepository
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginBinding
import app.listplugin.PluginFactory
import app.listplugin.PluginMetadata
import app.listplugin.PluginPresenter
import app.listplugin.ViewHolderFactory
import prilaren.PluginRegistry

object PluginFacade {

    fun createPlugins(
        featureRepository: FeatureRepository,
        pluginListener: ListPluginViewStateStore,
        allPlugins: Set<PluginMetadata>
    ): List<PluginBinding> {
        return PluginFactory.resolvePlugins(featureRepository, pluginListener, allPlugins)
    }

    fun getPluginListener(): ListPluginViewStateStore {
        return PluginFactory.createPluginListener()
    }

    fun createPluginHost(
        pluginListener: ListPluginViewStateStore,
        enabledPlugins: List<PluginBinding>
    ): PluginRegistry {
        return PluginFactory.buildPluginSource(pluginListener, enabledPlugins)
    }

    fun getPluginEvents(enabledPlugins: List<PluginBinding>): List<PluginPresenter> {
        return PluginFactory.getPresenters(enabledPlugins)
    }

    /**
     * Each pair carries a presenter with the Int that PluginFactory reports for it.
     */
    fun getPluginPositions(enabledPlugins: List<PluginBinding>): List<Pair<PluginPresenter, Int>> {
        return PluginFactory.getPresenterPriorityPairs(enabledPlugins)
    }

    fun getPluginFactories(enabledPlugins: List<PluginBinding>): Map<Class<*>, ViewHolderFactory<*, *>> {
        return PluginFactory.getViewTypeMap(enabledPlugins)
    }

}
