package app.plugin.di

import app.architect.Router
import app.di.services.SessionModule

/**
 * The component of a logged-in session (built by AuthenticatedNode once the session exists): its
 * router is the customer's navigation.
 */
interface AuthenticatedComponent : AuthComponent {

    val router: Router

    interface Builder {
        fun withSessionModule(sessionModule: SessionModule): Builder

        fun build(): AuthenticatedComponent
    }
}
