package app.factories.core2

import app.architect.Router
import kotlin.reflect.KClass
import prilaren.Plugin
import prilaren.PluginHost

/**
 * The alias payment's promotion as a plug-in of the feature promotion (DraleZoInteractorImpl's
 * registry), beside the savings promotion: each call builds its node for the given host.
 */
class AliasPromotionPlugin(
    private val aliasPromotionNodeBuilder: AliasPromotionNodeBuilder
) : Plugin {

    override val routerClass: KClass<*> = AliasPromotionNode::class

    override fun createRouterBuilder(): (PluginHost) -> Router {
        return { listener ->
            aliasPromotionNodeBuilder
                .setListener(listener)
                .getRouter()
        }
    }
}
