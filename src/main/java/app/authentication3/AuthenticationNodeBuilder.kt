/*
 * Assembles the authentication node's router from a RetrofitComponent.Builder once the caller has
 * supplied its parts through the chained setters. Credentials and the authentication stream must
 * be set before getRouter, or it throws IllegalArgumentException. The listener is optional and
 * falls back to a listener that ignores every state change. Each setter returns this builder so
 * calls can be chained.
 */
package app.authentication3

import app.factory.network.RetrofitComponent
import app.factories.authentication.AuthState
import app.factories.authentication.AuthStateListener
import app.factories.authentication.AuthenticationCredentials
import app.factories.authentication.AuthenticationViewModel
import app.architect.Router
import app.architect.RouterProvider

class AuthenticationNodeBuilder(
    private val componentBuilder: RetrofitComponent.Builder
) : RouterProvider {

    private var authenticationStream: AuthenticationViewModel? = null

    private var listener: AuthStateListener? = null

    private var credentials: AuthenticationCredentials? = null

    override fun getRouter(): Router {
        // Credentials go to setJsonMapper, the stream to setModule and the listener to
        // setInterceptor. The fields are not cleared after building, so a later getRouter call
        // reuses the values last set.
        return componentBuilder
            .setJsonMapper(credentials ?: throw IllegalArgumentException("Cannot build authentication node without credentials"))
            .setModule(authenticationStream ?: throw IllegalArgumentException("Cannot build authentication node without authentication stream"))
            .setInterceptor(listener ?: NoOpAuthenticationListener())
            .build()
            .router
    }

    fun setAuthenticationStream(authenticationStream: AuthenticationViewModel) = apply {
        this.authenticationStream = authenticationStream
    }

    fun setCredentials(credentials: AuthenticationCredentials) = apply {
        this.credentials = credentials
    }

    fun setListener(listener: AuthStateListener) = apply {
        this.listener = listener
    }

    private class NoOpAuthenticationListener : AuthStateListener {

        override fun onAuthStateChanged(loginState: AuthState) {}

    }

}
