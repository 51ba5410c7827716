/*
 * Performs a biometric login in three chained steps: a regular login through
 * AuthenticationRepository, a lookup of the latest biometric challenge for the locally stored
 * customer name, and, when the login requires it, signing and finalizing that challenge. The login
 * result and the challenge progress travel together as a Pair, so the final step can compare the
 * server challenge with what the login demanded. A mismatch or an unfinished challenge becomes a
 * LoginFailure value rather than a stream error.
 */
package app.biometric3

import io.reactivex.Single
import biometric.authentication.BiometricAuthenticationProgress
import biometric.authentication.BiometricAuthenticationRepository as BiometricLoginRepository
import biometric.authentication.BiometricAuthenticationService
import biometric.authentication.BiometricLoginError
import biometric.authentication.BiometricPreconditionsException
import app.factories.authentication.AuthenticationRepository
import app.factories.authentication.LoginResult
import app.factories.core3.CustomerProfileRepository
import com.belleto.mobile.business.util.RequirementNotSatisfiedException
import functional.util.Absent
import functional.util.Present
import java.security.Signature

class SimpleIdBiometricLogin(
    private val authenticationRepository: AuthenticationRepository,
    private val biometricAuthorizationRepository: BiometricAuthenticationService,
    private val localCustomerRepository: CustomerProfileRepository
) : BiometricLoginRepository {

    private fun startLogin(authenticationProgress: LoginResult): Single<Pair<BiometricAuthenticationProgress, LoginResult>> {
        // The stored customer name is the identifier sent to getBiometricAuthResult. With no name
        // stored, this throws before any request is made, and because it runs inside flatMap the
        // Single errors.
        val profileName = when (val loggedInCustomerId = localCustomerRepository.customerName) {
            Absent -> throw RequirementNotSatisfiedException("No logged in customer data")
            is Present -> loggedInCustomerId.value
        }
        return biometricAuthorizationRepository
            .getBiometricAuthResult(profileName)
            .map { progress -> toAuthenticationProgress(authenticationProgress, progress) }
    }

    private fun toAuthenticationProgress(
        authenticationProgress: LoginResult,
        progress: BiometricAuthenticationProgress
    ): Pair<BiometricAuthenticationProgress, LoginResult> {
        return progress to authenticationProgress
    }

    private fun finalizeAuthorizationProgress(
        mobileAppId: String,
        signature: Signature,
        challengeResult: Pair<BiometricAuthenticationProgress, LoginResult>
    ): Single<LoginResult> {
        val (progress, authenticationProgress) = challengeResult
        // Proceeds only when the challenge reached Success. For a ChallengeRequired login, its
        // controlCode must also equal the login's challengeCode, so matching codes continue and
        // differing codes fall through to LoginFailure. A login that needs no challenge only
        // requires Success.
        return if (progress is BiometricAuthenticationProgress.Success &&
            (authenticationProgress !is LoginResult.ChallengeRequired || progress.controlCode == authenticationProgress.challengeCode)
        ) {
            if (authenticationProgress is LoginResult.ChallengeRequired) {
                biometricAuthorizationRepository
                    .loginWithBiometrics(mobileAppId, progress.sessionId, progress.challenge, signature)
                    .map { result -> mapFinalizationResult(authenticationProgress, result) }
            } else {
                // Pass the login result on right away so its messages reach the consumer, which may then cancel
                Single.just(authenticationProgress)
            }
        } else {
            // Any other progress, including Started, ends as a LoginFailure built with its default
            // arguments.
            Single.just(LoginResult.LoginFailure())
        }
    }

    private fun mapFinalizationResult(authenticationProgress: LoginResult, result: BiometricLoginError): LoginResult {
        // Success returns the login step's own result unchanged. An Error with a message becomes a
        // body message, and one without a message gives a default LoginFailure. Unmet
        // preconditions give a failure carrying BiometricPreconditionsException.
        return when (result) {
            BiometricLoginError.Success -> authenticationProgress
            is BiometricLoginError.Error -> result.message?.let {
                LoginResult.LoginFailure(messages = listOf(LoginResult.Message.BodyMessage(it)))
            } ?: LoginResult.LoginFailure()
            is BiometricLoginError.PreconditionsNotSatisfied -> LoginResult.LoginFailure(error = BiometricPreconditionsException(result.description, result.message))
        }
    }

    /**
     * The login runs first because its result decides whether the challenge must be finalized.
     * Each flatMap runs only after the previous step emits successfully.
     */
    override fun loginWithBiometrics(
        userId: String,
        mobileAppId: String,
        signature: Signature
    ): Single<LoginResult> = authenticationRepository
        .login(userId, mobileAppId)
        .flatMap { authenticationProgress -> startLogin(authenticationProgress) }
        .flatMap { challengeResult -> finalizeAuthorizationProgress(mobileAppId, signature, challengeResult) }

}
