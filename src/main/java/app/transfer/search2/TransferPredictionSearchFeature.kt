package app.transfer.search2

import app.architect.Router
import app.common.ViewManager
import app.di.transfers.TransferPredictionSearchInteractorFactory
import app.preferences4.PreferenceStoreFactory
import app.preferences4.SimpleNode
import prilaren.PluginHost
import transfer.search.KeyedItem
import javax.inject.Provider
import kotlin.reflect.KClass

/**
 * The transfer search's prediction plug-in: what is typed is read as an amount (with its currency),
 * the start of an account number or a recipient's name, each offered as a new payment with it. Its
 * router is a view-less SimpleNode over TransferPredictionSearchInteractorImpl.
 */
class TransferPredictionSearchFeature(private val viewManager: Provider<ViewManager>) : KeyedItem {

    override val key: String get() = "feature_transfer_prediction_search"

    override val routerClass: KClass<*> get() = SimpleNode::class

    override fun createRouterBuilder(): (PluginHost) -> Router =
        { PreferenceStoreFactory.newInstance(TransferPredictionSearchInteractorFactory.newInstance(), viewManager.get()) }
}
