/*
 * Describes remote transfer search as a keyed item under its feature key. Its router builder
 * ignores the PluginHost argument and asks the login factory for a router on each call.
 */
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

    override val key: String get() = "feature_transfer_remote_search"

    override val routerClass: KClass<*> get() =
        Persistable::class

    override fun createRouterBuilder(): (PluginHost) -> Router =
        { transferRemoteSearchBuilder.getRouter() }
}
