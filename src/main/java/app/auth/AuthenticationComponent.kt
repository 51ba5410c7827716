/*
 * Component interface holding SecuritySettingsNode state, built through a Builder that takes an
 * ErrorRetryHandler and a result that is either a RootDetection or a BiometricError.
 */
package app.auth

import app.auth2.ErrorRetryHandler
import app.device3.RootDetection
import app.presentation.factories.SecuritySettingsNode
import com.belleto.mobile.business.authentication.BiometricResult
import functional.util.Either
import state.StateHolder

interface AuthenticationComponent : StateHolder<SecuritySettingsNode> {

  interface Builder {
    fun build(): AuthenticationComponent

    fun withErrorRetryHandler(errorRetryHandler: ErrorRetryHandler): Builder
    fun withResult(result: Either<RootDetection, BiometricResult.BiometricError>): Builder
  }
}
