package app.transfer.search2

import app.architect.Router
import app.login.di.LoginComponentFactory
import app.storage.Persistable
import transfer.search.KeyedItem
import kotlin.reflect.KClass
import prilaren.PluginHost

class TransferRemoteSearchFeature(
    private val transferRemoteSearchBuilder: LoginComponentFactory
) : KeyedItem {

    override fun getKey(): String = "feature_transfer_remote_search"

    /**
     * The router class reported is Persistable.
     */
    override fun getRouterClass(): KClass<*> =
        Persistable::class

    /**
     * The PluginHost argument is ignored; each call asks transferRemoteSearchBuilder for a router.
     */
    override fun createRouterBuilder(): (PluginHost) -> Router =
        { transferRemoteSearchBuilder.getRouter() }
}
