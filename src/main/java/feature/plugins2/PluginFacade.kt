/*
 * Thin wrapper in which each method delegates directly to PluginFactory. A caller first gets a
 * listener from getPluginListener and passes it to createEnabledPlugins. The resulting list of
 * PluginBinding then feeds createPluginManager, which takes the listener as well, and the
 * presenter, presenter-pair and view-type lookups.
 */
package feature.plugins2

import app.feature3.FeatureRepository
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginBinding
import app.listplugin.PluginFactory
import app.listplugin.PluginMetadata
import app.listplugin.PluginPresenter
import app.listplugin.ViewHolderFactory
import prilaren.PluginRegistry

object PluginFacade {

    fun createEnabledPlugins(
        featureRepository: FeatureRepository,
        pluginListener: ListPluginViewStateStore,
        allPlugins: Set<@JvmSuppressWildcards PluginMetadata>
    ): List<PluginBinding> = PluginFactory.resolvePlugins(
        featureRepository = featureRepository,
        pluginListener = pluginListener,
        allPlugins = allPlugins
    )

    fun getPluginListener(): ListPluginViewStateStore = PluginFactory.createPluginListener()

    fun createPluginManager(
        pluginListener: ListPluginViewStateStore,
        enabledPlugins: List<PluginBinding>
    ): PluginRegistry = PluginFactory.buildPluginSource(
        pluginListener = pluginListener,
        enabledPlugins = enabledPlugins
    )

    fun getPluginViews(enabledPlugins: List<PluginBinding>): List<PluginPresenter> =
        PluginFactory.getPresenters(enabledPlugins)

    fun getPluginPairs(enabledPlugins: List<PluginBinding>): List<Pair<PluginPresenter, Int>> =
        PluginFactory.getPresenterPriorityPairs(enabledPlugins)

    /**
     * The map is keyed by Class and gives the ViewHolderFactory to use for that class.
     */
    fun getPluginFactories(
        enabledPlugins: List<PluginBinding>
    ): Map<Class<*>, ViewHolderFactory<*, *>> =
        PluginFactory.getViewTypeMap(enabledPlugins)
}
