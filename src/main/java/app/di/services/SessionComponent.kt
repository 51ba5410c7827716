package app.di.services

import app.architect.Router
import app.factories.authentication.AuthAction
import factory.session.SessionListenerRegistry
import functional.util.Optional

/**
 * The component of the session node (session.SessionNodeBuilder builds it): its router watches the
 * session, shows the login handling and the session refresh, and builds the nodes of an active
 * session through the build callback.
 */
interface SessionComponent {

    val router: Router

    interface Builder {
        fun buildCallback(buildCallback: (SessionModule) -> Router): Builder

        fun listener(listener: SessionListenerRegistry): Builder

        fun sharing(sharing: Optional<AuthAction>): Builder

        fun build(): SessionComponent
    }
}
