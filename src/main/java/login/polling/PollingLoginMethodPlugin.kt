/*
 * Plugin registered against CardsRouter whose router comes from the injected
 * DaggerPollingRouterBuilder.
 */
package login.polling

import app.architect.Router
import app.cards.presenter.CardsRouter
import kotlin.reflect.KClass
import prilaren.Plugin
import prilaren.PluginHost
import pollingloginmethod.DaggerPollingRouterBuilder

internal class PollingLoginMethodPlugin(
    private val pollingLoginMethodBuilder: DaggerPollingRouterBuilder
) : Plugin {

    override val routerClass: KClass<*>
        get() = CardsRouter::class

    /**
     * The host argument is ignored, and every call of the returned function calls build() again.
     */
    override fun createRouterBuilder(): (PluginHost) -> Router = {
        pollingLoginMethodBuilder.build()
    }
}
