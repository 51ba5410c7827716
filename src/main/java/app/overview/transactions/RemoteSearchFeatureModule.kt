package app.overview.transactions

import app.listplugin.ListPluginViewStateStore
import app.listplugin.PluginContentFactory
import app.listplugin.PluginMetadata
import app.listplugin.ViewHolderFactory
import app.overview.transactions.RemoteSearchViewState.OverviewRemoteSearchLoadingViewState
import app.overview.transactions.RemoteSearchViewState.OverviewRemoteSearchTransactionViewState
import overview.R
import kotlin.reflect.KClass

/**
 * The rewritten overview search's remote plug-in (feature_overview_search_remote), listed after
 * the search history: its node is the router that opens a found transaction, its rows the found
 * transactions and, while older ones remain, a loading row.
 */
object RemoteSearchFeatureModule {

    fun createFeature(builder: RemoteSearchBuilder): PluginMetadata = object : PluginMetadata {
        override val key: String = "feature_overview_search_remote"

        override val state: Int = 1

        override val routerClass: KClass<*> = TransactionDetailsPresenter::class

        override val nodeFactory: (ListPluginViewStateStore) -> PluginContentFactory<*>
            get() = { store -> builder.withListener(store).build() }
    }

    fun createViewTypes(): Map<Class<*>, ViewHolderFactory<*, *>> = mapOf(
        OverviewRemoteSearchTransactionViewState::class.java to
            ViewHolderFactory(R.layout.item_overview_search_transaction, true, ::TransactionDescriptionViewHolder),
        OverviewRemoteSearchLoadingViewState::class.java to
            ViewHolderFactory(R.layout.item_statement_loading, true, ::SearchResultsViewHolder)
    )
}
