/*
 * Forwards every plugin step to PluginFactory and adds no logic of its own. Data moves through it
 * in order: getPluginListener yields a store. createEnabledPlugins turns allPlugins, with the
 * feature repository and that store, into bindings. The same store and bindings then feed
 * createPluginRegistry. The last three methods each read presenters, presenter/priority pairs or a
 * class-to-view-holder map from those bindings.
 */
package app.payment.wiring

import app.feature3.FeatureRepository
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginBinding
import app.listplugin.PluginFactory
import app.listplugin.PluginMetadata
import app.listplugin.PluginPresenter
import app.listplugin.ViewHolderFactory
import prilaren.PluginRegistry

object PluginsFacade {

    fun createEnabledPlugins(
        featureRepository: FeatureRepository,
        pluginListener: ListPluginViewStateStore,
        allPlugins: Set<PluginMetadata>
    ): List<PluginBinding> =
        PluginFactory.resolvePlugins(featureRepository, pluginListener, allPlugins)

    fun getPluginListener(): ListPluginViewStateStore =
        PluginFactory.createPluginListener()

    fun createPluginRegistry(
        pluginListener: ListPluginViewStateStore,
        enabledPlugins: List<PluginBinding>
    ): PluginRegistry =
        PluginFactory.buildPluginSource(pluginListener, enabledPlugins)

    fun getPluginStates(enabledPlugins: List<PluginBinding>): List<PluginPresenter> =
        PluginFactory.getPresenters(enabledPlugins)

    /**
     * Each presenter is paired with an Int taken from its binding.
     */
    fun indexPlugins(enabledPlugins: List<PluginBinding>): List<Pair<PluginPresenter, Int>> =
        PluginFactory.getPresenterPriorityPairs(enabledPlugins)

    fun createPluginTypeMap(enabledPlugins: List<PluginBinding>): Map<Class<*>, ViewHolderFactory<*,*>> =
        PluginFactory.getViewTypeMap(enabledPlugins)
}
