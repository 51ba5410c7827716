/*
 * Builds a router by handing a stored listener to a fingerprint component builder, so
 * withDependencies must be called before getRouter.
 */
package app.biometric11

import app.architect.Router
import app.architect.RouterProvider
import app.biometric8.FingerprintComponent as BiometricFingerprintComponent
import app.overview.nodes.NodeView as BiometricPreferencesNodeListener

class BiometricPreferenceNodeBuilder(
    private val componentBuilder: BiometricFingerprintComponent.Builder
) : RouterProvider {

    private var listener: BiometricPreferencesNodeListener? = null

    override fun getRouter(): Router {
        // Throws instead of building the component without its listener; copying the field into a
        // local val lets the smart cast to non-null hold.
        val listener = listener ?: throw IllegalArgumentException("Biometric fingerprint preference node cannot be built without a listener")
        return componentBuilder
            .withDependencies(listener)
            .build()
            .router
    }

    fun withDependencies(listener: BiometricPreferencesNodeListener): BiometricPreferenceNodeBuilder {
        this.listener = listener
        return this
    }
}
