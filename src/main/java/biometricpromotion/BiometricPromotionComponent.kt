package biometricpromotion

import app.architect.RouterProvider
import prilaren.PluginHost

/**
 * The biometric login promotion's component (BiometricPromotionBuilder), built with the plug-in
 * host that shows it.
 */
interface BiometricPromotionComponent : RouterProvider {

    interface Builder {
        fun setListener(listener: PluginHost): Builder

        fun build(): BiometricPromotionComponent
    }
}
