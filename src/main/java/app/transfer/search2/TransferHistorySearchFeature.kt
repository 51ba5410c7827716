package app.transfer.search2

import app.architect.Router
import app.factories.router.ComponentProvider
import app.factories.router.ScreenPresenter
import prilaren.PluginHost
import transfer.search.KeyedItem
import kotlin.reflect.KClass

/**
 * The transfer search's history plug-in: while the input is blank it offers the most searched
 * keywords, and the text typed when a result is chosen is stored among them. Its router is a
 * view-less ScreenPresenter over TransferHistorySearchInteractorImpl.
 */
class TransferHistorySearchFeature(private val transferHistorySearchBuilder: ComponentProvider) : KeyedItem {

    override val key: String get() = "feature_transfer_history_search"

    override val routerClass: KClass<*> get() = ScreenPresenter::class

    override fun createRouterBuilder(): (PluginHost) -> Router = { transferHistorySearchBuilder.getRouter() }
}
