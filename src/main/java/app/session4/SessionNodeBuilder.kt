/*
 * Collects a callback, a listener and an enabled flag through chainable setters, then builds the
 * scoped session router from them.
 */
package app.session4

import app.architect.Router
import app.architect.RouterProvider
import app.di.services.SessionModule
import app.screen.bindings.ScreenComponent
import factory.session.SessionListenerRegistry

class SessionNodeBuilder(
    private val componentBuilder: ScreenComponent.Builder
): RouterProvider {
    /**
     * Passed to setFlag, and false unless setEnabled is called.
     */
    private var enabled: Boolean = false

    private var listener: SessionListenerRegistry? = null

    private var sessionEstablishedCallback: ((SessionModule) -> Unit)? = null

    fun setListener(listener: SessionListenerRegistry) = apply {
        this.listener = listener
    }

    fun setSessionEstablishedCallback(callback: (SessionModule) -> Unit) = apply {
        this.sessionEstablishedCallback = callback
    }

    fun setEnabled(enabled: Boolean) = apply {
        this.enabled = enabled
    }

    /**
     * Throws IllegalArgumentException when the callback is missing, checking it before the
     * listener. The enabled flag has no such requirement.
     */
    override fun getRouter(): Router {
        return componentBuilder
            .setNavigation(
                requireNotNull(sessionEstablishedCallback) {
                    "Scoped session node cannot be built without session establishment callback"
                })
            .setFlag(enabled)
            .setModule(
                requireNotNull(listener) {
                    "Scoped session node cannot be built without a listener"
                })
            .build()
            .router
    }
}
