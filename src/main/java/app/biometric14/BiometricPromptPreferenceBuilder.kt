/*
 * Supplies the router for the biometric prompting preference node by passing the stored NodeView
 * to the component builder as parent dependencies. setListener must be called before getRouter.
 */
package app.biometric14

import app.architect.Router
import app.architect.RouterProvider
import app.overview.nodes.NodeView
import feature.biometric.BiometricPromptingComponent

class BiometricPromptPreferenceBuilder(
    private val componentBuilder: BiometricPromptingComponent.Builder
) : RouterProvider {

    private var listener: NodeView? = null

    override fun getRouter(): Router {
        // The listener is never cleared, so later getRouter calls reuse it.
        return componentBuilder
            .setParentDependencies(listener ?: throw IllegalArgumentException("Biometric prompting preference node cannot be built without a listener"))
            .build()
            .router
    }

    fun setListener(listener: NodeView): BiometricPromptPreferenceBuilder {
        this.listener = listener
        return this
    }
}
