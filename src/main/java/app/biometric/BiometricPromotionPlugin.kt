package app.biometric

import app.architect.Router
import kotlin.reflect.KClass
import prilaren.Plugin
import prilaren.PluginHost

/**
 * The biometric login promotion as a plug-in of the feature promotion (DraleZoInteractorImpl's
 * registry), beside the savings and alias promotions: each call builds its node for the given host.
 */
class BiometricPromotionPlugin(
    private val biometricPromotionBuilder: BiometricPromotionBuilder
) : Plugin {

    override val routerClass: KClass<*> = BiometricPromotionNode::class

    override fun createRouterBuilder(): (PluginHost) -> Router {
        return { listener ->
            biometricPromotionBuilder
                .setListener(listener)
                .getRouter()
        }
    }
}
