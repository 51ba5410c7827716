package app.providers.core

import app.architect.Router
import kotlin.reflect.KClass
import prilaren.Plugin
import prilaren.PluginHost

/**
 * The savings promotion as a plug-in of the feature promotion (DraleZoInteractorImpl's registry):
 * each call builds its node for the given host.
 */
class SavingsPromotionPlugin(
    private val savingsPromotionNodeBuilder: SavingsPromotionNodeBuilder
) : Plugin {

    override val routerClass: KClass<*> = FeaturePromotionPresenter::class

    override fun createRouterBuilder(): (PluginHost) -> Router {
        return { listener ->
            savingsPromotionNodeBuilder
                .setListener(listener)
                .getRouter()
        }
    }
}
