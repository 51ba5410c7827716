/*
 * Finalizes a biometric signing session and reduces every outcome to a SigningResult. It first
 * takes the mobile app id from the injected stream provider. It then passes that id, with the
 * session id, challenge and Signature from the input, to the authentication service. The service's
 * result is mapped to Success or Failed with messages, and any error along the way becomes Failed
 * carrying the Throwable.
 */
package app.biometrics.signing

import io.reactivex.Single
import app.biometrics.signing.SigningResult as BiometricSigningResult
import biometric.authentication.BiometricAuthenticationService
import biometric.authentication.BiometricLoginError as BiometricFinalizationResult
import app.router.ResultMapper
import app.router.StreamProvider
import functional.util.left
import functional.util.right

class FinalizeSigningUseCase(
    private val biometricAuthorizationRepository: BiometricAuthenticationService,
    private val getMobileAppId: StreamProvider<Single<String>>
) : ResultMapper<BiometricSigningInfo, Single<BiometricSigningResult>> {

    override fun execute(input: BiometricSigningInfo): Single<BiometricSigningResult> = getMobileAppId.get()
        .flatMap { mobileAppId ->
            biometricAuthorizationRepository.finalizeSigning(
                mobileAppId = mobileAppId,
                sessionId = input.sessionId,
                challenge = input.challenge,
                signature = input.signature
            )
        }
        .map { result -> mapFinalizationResult(result) }
        .onErrorReturn { error -> mapFinalizationError(error) }

    private fun mapFinalizationResult(result: BiometricFinalizationResult): BiometricSigningResult = when (result) {
        BiometricFinalizationResult.Success -> BiometricSigningResult.Success
        is BiometricFinalizationResult.PreconditionsNotSatisfied -> BiometricSigningResult.Failed(
            error = listOf(result.message).right()
        )
        is BiometricFinalizationResult.Error -> BiometricSigningResult.Failed(
            error = (result.message?.let { listOf(it) } ?: emptyList()).right()
        )
    }

    /**
     * Throwables go on the left of the Either, and service messages go on the right.
     */
    private fun mapFinalizationError(it: Throwable): BiometricSigningResult = BiometricSigningResult.Failed(
        error = it.left()
    )
}
