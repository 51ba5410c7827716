/*
 * This module connects one detailed-transfer plug-in to the list plug-in machinery. The plug-in
 * chosen by recipient type becomes a one-element metadata set. PluginFactory resolves that set
 * against the feature repository and the store into bindings. The bindings then supply the
 * registry, the presenters, the presenter and priority pairs, and the view-type map.
 */
package app.modules

import app.factories.runtime.TransferDetailedPlugin
import app.feature3.FeatureRepository
import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginBinding
import app.listplugin.PluginFactory
import app.listplugin.PluginMetadata
import app.listplugin.PluginPresenter
import app.listplugin.ViewHolderFactory
import com.belleto.mobile.business.transfer.detailed.TransferRecipientType
import prilaren.PluginRegistry

/**
 * The detailed transfer screen's list plug-in module (its factories in this package call it): the
 * one plug-in of the chosen recipient type, its title, and its binding over the screen's store.
 */
class ListPluginModule {

    companion object {

        /**
         * If no plug-in's viewTypes equals the recipient type, first throws
         * NoSuchElementException. If several match, the first in the set's iteration order wins.
         */
        fun provideTransferItem(
            plugins: Set<TransferDetailedPlugin>,
            recipientType: TransferRecipientType
        ): TransferDetailedPlugin = plugins.first { it.viewTypes == recipientType }

        /**
         * The chosen plug-in is passed on as metadata, so every list built from this set contains
         * at most that one plug-in.
         */
        fun provideSet(plugin: TransferDetailedPlugin): Set<PluginMetadata> = setOf(plugin)

        @JvmStatic
        fun provideInt(plugin: TransferDetailedPlugin): Int = plugin.pluginIndex

        fun provideValue(): ListPluginViewStateStore = PluginFactory.createPluginListener()

        /**
         * The bindings returned here are the single input of provideContext, provideMapped,
         * provideIndexed and provideClassMap.
         */
        fun provideList(
            featureRepository: FeatureRepository,
            store: ListPluginViewStateStore,
            plugins: Set<PluginMetadata>
        ): List<PluginBinding> = PluginFactory.resolvePlugins(featureRepository, store, plugins)

        fun provideContext(store: ListPluginViewStateStore, bindings: List<PluginBinding>): PluginRegistry =
            PluginFactory.buildPluginSource(store, bindings)

        fun provideMapped(bindings: List<PluginBinding>): List<PluginPresenter> =
            PluginFactory.getPresenters(bindings)

        fun provideIndexed(bindings: List<PluginBinding>): List<Pair<PluginPresenter, Int>> =
            PluginFactory.getPresenterPriorityPairs(bindings)

        fun provideClassMap(bindings: List<PluginBinding>): Map<Class<*>, ViewHolderFactory<*, *>> =
            PluginFactory.getViewTypeMap(bindings)
    }
}
