/*
 * Wraps PinLoginUseCase.validatePin for fixed PinCredentials as a Callable and returns its Either
 * of Throwable or Signature unchanged.
 */
package app.factories.authentication

import functional.util.Either
import java.security.Signature
import java.util.concurrent.Callable

class AuthenticationCallable(
    private val authenticator: PinLoginUseCase,
    private val credentials: PinCredentials
) : Callable<Either<Throwable, Signature>>
{
    override fun call(): Either<Throwable, Signature> = authenticator.validatePin(credentials)
}
