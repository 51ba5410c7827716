/*
 * Builds the biometric promotion router from the component builder once a PluginHost has been
 * stored; setListener must come before getRouter, and each getRouter call runs build on the
 * component builder again.
 */
package app.biometric

import app.architect.Router
import app.architect.RouterProvider
import prilaren.PluginHost
import biometricpromotion.BiometricPromotionComponent

class BiometricPromotionBuilder(
        private val componentBuilder: BiometricPromotionComponent.Builder
) : RouterProvider {

    private var listener: PluginHost? = null

    /**
     * Throws IllegalArgumentException when setListener has not been called, because the component
     * needs the host.
     */
    override fun getRouter(): Router =
            listener?.let { h ->
                componentBuilder
                        .setListener(h)
                        .build()
                        .router
            } ?: throw IllegalArgumentException("Cannot build biometric promotion node without a listener")

    fun setListener(listener: PluginHost): BiometricPromotionBuilder {
        this.listener = listener
        return this
    }
}
