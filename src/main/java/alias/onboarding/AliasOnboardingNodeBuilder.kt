/*
 * Builds the alias onboarding router from a node component builder. setListener must be called
 * before getRouter, which throws IllegalArgumentException while no listener is set.
 */
package alias.onboarding

import app.alias2.AliasOnboardingController
import app.architect.Router
import app.architect.RouterProvider
import component.NodeComponent

class AliasOnboardingNodeBuilder(private val componentBuilder: NodeComponent.Builder) : RouterProvider {

    private var listener: AliasOnboardingController? = null

    override fun getRouter(): Router = componentBuilder
        .listener(listener ?: throw IllegalArgumentException("Alias onboarding node cannot be built without a listener"))
        .build()
        .router()

    fun setListener(listener: AliasOnboardingController) = this.apply { this.listener = listener }
}
