/*
 * Produces a signature from PIN credentials by passing the user ID and PIN to the PIN repository
 * and returning its Either of Throwable or Signature unchanged.
 */
package app.factories.epsilon

import app.factories.authentication.AuthenticationCredentials
import app.router.ResultMapper
import di.wallet.PinRepository
import functional.util.Either
import java.security.Signature

class PinAuthMapper(private val pinRepository: PinRepository) : ResultMapper<AuthenticationCredentials.PinCredentials, Either<Throwable, Signature>> {
    override fun map(credentials : AuthenticationCredentials.PinCredentials) : Either<Throwable, Signature> {
        return pinRepository.createSignature(credentials.userId, credentials.pin)
    }
}
