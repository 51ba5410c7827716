package sessionrefresh

import app.architect.Router
import app.factories.refresh.SessionCallback

/**
 * The component of the session refresh screen (factories.alpha.SessionRefreshComponent builds it):
 * it refreshes an expired session and tells the listener when done.
 */
interface SessionRefreshScreenComponent {

    fun router(): Router

    interface Builder {
        fun listener(listener: SessionCallback): Builder

        fun build(): SessionRefreshScreenComponent
    }
}
