/*
 * Builds the session refresh screen router from the injected builder, passing in the listener that
 * must be set through setListener before getRouter is called.
 */
package factories.alpha

import app.architect.Router
import app.architect.RouterProvider
import app.factories.refresh.SessionCallback
import sessionrefresh.SessionRefreshScreenComponent

class SessionRefreshComponent(
        private val componentBuilder: SessionRefreshScreenComponent.Builder
) : RouterProvider {

    private var listener: SessionCallback? = null

    /**
     * Throws IllegalArgumentException when no listener was set; otherwise each call runs the
     * builder again with the current listener.
     */
    override fun getRouter(): Router {
        return componentBuilder
                .listener(listener ?: throw IllegalArgumentException("Cannot display session refresh without listener"))
                .build()
                .router()
    }

    fun setListener(listener: SessionCallback): SessionRefreshComponent {
        this.listener = listener
        return this
    }
}
