/*
 * Gathers a build callback, a listener registry and an optional authentication action, then passes
 * them to the session DI component builder to produce the session router. The setters return the
 * builder for chaining and can be called in any order. getRouter needs the callback and the
 * listener set beforehand and throws IllegalArgumentException when either is missing. Sharing
 * starts as Absent when setSharing is never called.
 */
package session

import app.architect.Router
import app.architect.RouterProvider
import app.di.services.SessionComponent
import app.di.services.SessionModule
import app.factories.authentication.AuthAction
import factory.session.SessionListenerRegistry
import functional.util.Absent
import functional.util.Optional
import functional.util.optionalOf

class SessionNodeBuilder(
    private val componentBuilder: SessionComponent.Builder
) : RouterProvider {
    private var buildCallback: ((SessionModule) -> Router)? = null
    private var listener: SessionListenerRegistry? = null
    private var sharing: Optional<out AuthAction> = Absent

    fun setSharing(authAction: AuthAction?): SessionNodeBuilder {
        this.sharing = optionalOf(authAction)
        return this
    }

    fun setListener(listener: SessionListenerRegistry): SessionNodeBuilder {
        this.listener = listener
        return this
    }

    fun setBuildCallback(buildCallback: (SessionModule) -> Router): SessionNodeBuilder {
        this.buildCallback = buildCallback
        return this
    }

    /**
     * The callback is checked before the listener, so when both are missing the exception message
     * names the callback.
     */
    override fun getRouter(): Router {
        return componentBuilder
            .buildCallback(
                buildCallback
                    ?: throw IllegalArgumentException("Session node built with no callback for building nodes for further routing")
            )
            .listener(
                listener
                    ?: throw IllegalArgumentException("Session node built with no listener")
            )
            .sharing(sharing)
            .build()
            .router
    }
}
