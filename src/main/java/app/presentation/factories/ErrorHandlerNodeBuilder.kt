/*
 * Collects a fail reason and a retry listener through chained setters, then passes both to the
 * authentication component builder to build a router. Both setters must run before getRouter; a
 * later call replaces the earlier value.
 */
package app.presentation.factories

import app.architect.Router
import app.architect.RouterProvider
import app.auth.AuthenticationComponent
import app.auth2.ErrorRetryHandler
import app.device3.RootDetection
import com.belleto.mobile.business.authentication.BiometricResult.BiometricError
import functional.util.Either

class ErrorHandlerNodeBuilder(
    private val componentBuilder: AuthenticationComponent.Builder
) : RouterProvider {

    private var failReason: Either<RootDetection, BiometricError>? = null
    private var listener: ErrorRetryHandler? = null

    /**
     * A missing value throws IllegalArgumentException before the component is built, and the
     * message names which setter was skipped.
     */
    override fun getRouter(): Router
        = componentBuilder
            .withResult(failReason ?: throw IllegalArgumentException("Cannot build biometric onboarding error handler node without fail reason"))
            .withErrorRetryHandler(listener ?: throw IllegalArgumentException("Cannot build biometric onboarding error handler node without listener"))
            .build()
            .router()

    fun setFailReason(reason: Either<RootDetection, BiometricError>): ErrorHandlerNodeBuilder =
        this.apply { failReason = reason }

    fun setListener(listener: ErrorRetryHandler): ErrorHandlerNodeBuilder =
        this.apply { this.listener = listener }

}
