package app.wiring.core2

import app.architect.Router
import app.architect.RouterProvider
import app.login.domain.LoginRouter
import authentication.AuthenticationFeature
import com.belleto.mobile.business.authentication.BiometricResult

/**
 * Builds the biometric login node (TaskFactory's product) for the biometric result that the
 * prompt gave, telling the listener when the login is dismissed.
 */
class BiometricLoginNodeBuilder(
    private val componentBuilder: AuthenticationFeature.Builder
) : RouterProvider {

    private var authenticationResult: BiometricResult? = null
    private var listener: LoginRouter? = null

    /** Throws IllegalArgumentException unless the result and the listener were set. */
    override fun getRouter(): Router =
        componentBuilder
            .withModule(listener ?: throw IllegalArgumentException("Cannot build biometric login node without a listener"))
            .withAuthentication(authenticationResult ?: throw IllegalArgumentException("Cannot build biometric login node without an authentication result"))
            .build()
            .router

    fun setAuthenticationResult(authenticationResult: BiometricResult) = apply {
        this.authenticationResult = authenticationResult
    }

    fun setListener(listener: LoginRouter) = apply {
        this.listener = listener
    }
}
