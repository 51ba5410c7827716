package app.transfer.search2

import app.architect.Router
import prilaren.PluginHost
import selnemex.AliasResolvingNodeBuilder
import selnemex.AliasResolvingPresenter
import transfer.search.KeyedItem
import transfer.search.PaymentRouter
import kotlin.reflect.KClass

/**
 * The transfer search's contact plug-in (payments by phone number): a typed phone number or a
 * picked contact is resolved at the bank into the account linked to it. The search that hosts it
 * is its payment router.
 */
class TransferContactSearchFeature(
    private val aliasResolvingNodeBuilder: AliasResolvingNodeBuilder
) : KeyedItem {

    override val key: String get() = "feature_alias_payment"

    override val routerClass: KClass<*> get() = AliasResolvingPresenter::class

    override fun createRouterBuilder(): PluginHost.() -> Router =
        { aliasResolvingNodeBuilder.setListener(this as PaymentRouter).getRouter() }
}
