/*
 * Wraps PluginFactory calls that turn plugin metadata into enabled bindings, and then turn those
 * bindings into the pieces a plugin list needs. The listener comes from createPluginListener,
 * createPlugins resolves bindings from all metadata against the feature repository, and that
 * binding list is then fed to the screen, presenter, priority and view-type builders. The same
 * listener type is taken by both createPlugins and createPluginScreen.
 */
package app.factory.pipeline

import app.feature3.FeatureRepository
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginBinding
import app.listplugin.PluginFactory
import app.listplugin.PluginMetadata
import app.listplugin.PluginPresenter
import app.listplugin.ViewHolderFactory
import prilaren.PluginSource
import kotlin.Pair

/**
 * Delegates plugin resolution and binding to [PluginFactory].
 */
object PluginListModule {

    /**
     * Returns the bindings PluginFactory resolves from allPlugins using featureRepository; every
     * later method here takes this list as enabledPlugins.
     */
    fun createPlugins(
        featureRepository: FeatureRepository,
        pluginListener: ListPluginViewStateStore,
        allPlugins: Set<PluginMetadata>
    ): List<PluginBinding> {
        return PluginFactory.resolvePlugins(
            featureRepository = featureRepository,
            pluginListener = pluginListener,
            allPlugins = allPlugins
        )
    }

    fun createPluginListener(): ListPluginViewStateStore {
        return PluginFactory.createPluginListener()
    }

    /**
     * Builds the plugin source from the listener and the already resolved bindings, so
     * createPlugins runs first.
     */
    fun createPluginScreen(
        pluginListener: ListPluginViewStateStore,
        enabledPlugins: List<PluginBinding>
    ): PluginSource {
        return PluginFactory.buildPluginSource(
            pluginListener = pluginListener,
            enabledPlugins = enabledPlugins
        )
    }

    /**
     * @param enabledPlugins Enabled plugins for which to fetch their items
     */
    fun createPluginItems(
        enabledPlugins: List<PluginBinding>
    ): List<PluginPresenter> {
        return PluginFactory.getPresenters(enabledPlugins)
    }

    /**
     * Each pair holds a presenter and an Int value, as PluginFactory computes them from the
     * bindings.
     */
    fun createPluginDependencies(
        enabledPlugins: List<PluginBinding>
    ): List<Pair<PluginPresenter, Int>> {
        return PluginFactory.getPresenterPriorityPairs(enabledPlugins)
    }

    fun createPluginFeatureMap(
        enabledPlugins: List<PluginBinding>
    ): Map<Class<*>, @JvmSuppressWildcards ViewHolderFactory<*, *>> {
        return PluginFactory.getViewTypeMap(enabledPlugins)
    }
}
