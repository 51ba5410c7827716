/*
 * Builds the authenticated component's router from an injected builder once withSessionModule has
 * supplied a session module, and both getRouter and buildComponent build a new component on every
 * call.
 */
package app.authenticated

import app.architect.Router
import app.architect.RouterProvider
import app.di.services.SessionModule
import app.plugin.di.AuthenticatedComponent

class AuthenticatedNode(
        private val componentBuilder: AuthenticatedComponent.Builder
) : RouterProvider {

    private var sessionModule: SessionModule? = null

    override fun getRouter(): Router = buildComponent().router

    fun buildComponent(): AuthenticatedComponent {
        // Throws IllegalArgumentException when withSessionModule has not been called yet.
        val sessionModule = requireNotNull((sessionModule)) {
            "Authenticated node cannot be built without session module"
        }
        return componentBuilder.withSessionModule(sessionModule).build()
    }

    fun withSessionModule(sessionModule: SessionModule): AuthenticatedNode {
        return apply { this.sessionModule = sessionModule }
    }

}
