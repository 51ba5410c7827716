/*
 * Signs the challenge with the given Signature through the repository's crypto service. It returns
 * the signed string, or throws the Left error so that a fromCallable Single fails with it.
 */
package app.biometric3

import functional.util.Either
import java.security.Signature
import java.util.concurrent.Callable

class SignChallengeCallable(
    private val repository: BiometricAuthenticationRepository,
    private val signature: Signature,
    private val challenge: String
) : Callable<String> {

    override fun call(): String =
        when (val signed = repository.cryptoRepository.signPayload(signature, challenge)) {
            is Either.Right -> signed.value
            is Either.Left -> throw signed.value
        }
}
