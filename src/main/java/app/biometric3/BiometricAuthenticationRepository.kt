/*
 * Implements the biometric service on top of the HTTP API. It signs a server challenge, posts the
 * signed value to finalize authentication or signing, and maps the raw Retrofit responses into
 * domain results. Every network call passes through retryWithBackoff before its response is
 * mapped. The result mapping has three cases: a 2xx body whose description decides the outcome, a
 * 412 whose error body is parsed with the shared Retrofit converter, and any other status.
 * SignChallengeCallable reads cryptoRepository from this class, so that field has to stay visible
 * within the module.
 */
package app.biometric3

import io.reactivex.Completable
import io.reactivex.Single
import biometric.authentication.BiometricAuthenticationProgress
import biometric.authentication.BiometricAuthenticationService
import biometric.authentication.BiometricLoginError
import biometric.authentication.BiometricLoginResult
import app.crypto.CryptoService
import com.belleto.mobile.business.util.RequirementNotSatisfiedException
import com.belleto.mobile.data.biometric.authentication.BiometricAuthenticationFinalizationInput
import com.belleto.mobile.data.biometric.authentication.BiometricAuthenticationResponse
import com.belleto.mobile.data.biometric.authentication.BiometricCancellationInput
import com.belleto.mobile.data.biometric.authentication.BiometricChallengeDetailedResponse
import com.belleto.mobile.data.biometric.authentication.BiometricChallengeResponse
import com.belleto.mobile.data.ordering.SigningHashAlgorithm
import java.security.Signature
import network.ConverterContext
import network.retryWithBackoff
import retrofit2.Response

class BiometricAuthenticationRepository(
    internal val cryptoRepository: CryptoService,
    private val biometricAuthenticationService: BiometricAuthenticationApi,
    private val responseConverter: ConverterContext
) : BiometricAuthenticationService {

    private fun finalizeAuthenticationChallenge(
        sessionId: String,
        signature: Signature,
        mobileAppId: String,
        signedChallenge: String
    ): Single<BiometricLoginError> {
        // The JCA algorithm name has to match an enum constant name exactly. Any other name makes
        // valueOf throw, and the request then declares SHA512withECDSA. For example, a Signature
        // created as "SHA512withECDSA" gives the same constant either way.
        val algorithm = try {
            SigningHashAlgorithm.valueOf(signature.algorithm)
        } catch (e: Exception) {
            SigningHashAlgorithm.SHA512withECDSA
        }
        return biometricAuthenticationService
            .finalizeAuthentication(
                BiometricAuthenticationFinalizationInput(sessionId, signedChallenge, algorithm, mobileAppId)
            )
            .retryWithBackoff()
            .map(::toAuthenticationResult)
    }

    private fun finalizeSigningChallenge(
        sessionId: String,
        signature: Signature,
        mobileAppId: String,
        signedChallenge: String
    ): Single<BiometricLoginError> {
        // Uses the same fallback as finalizeAuthenticationChallenge, since the two methods differ
        // only in endpoint and result mapper.
        val algorithm = try {
            SigningHashAlgorithm.valueOf(signature.algorithm)
        } catch (e: Exception) {
            SigningHashAlgorithm.SHA512withECDSA
        }
        return biometricAuthenticationService
            .finalizeSigning(
                BiometricAuthenticationFinalizationInput(sessionId, signedChallenge, algorithm, mobileAppId)
            )
            .retryWithBackoff()
            .map(::toSigningResult)
    }

    /**
     * A 2xx body must be present, or the Single errors. Its description must be exactly "OK" to
     * give Success, and otherwise its message becomes the Error text. Any status other than 2xx or
     * 412 yields an Error without a message.
     */
    private fun toAuthenticationResult(response: Response<BiometricAuthenticationResponse>): BiometricLoginError = when {
        response.isSuccessful -> {
            val body = response.body()
                ?: throw RequirementNotSatisfiedException("Successful response body is empty")
            when (body.description) {
                "OK" -> BiometricLoginError.Success
                else -> BiometricLoginError.Error(body.message)
            }
        }
        // 412: the error body describes the unmet precondition
        response.code() == 412 -> {
            val errorBody = response.errorBody()
                ?: throw RequirementNotSatisfiedException("Required value was null")
            // Retrofit leaves error bodies unparsed, so the converter obtained from
            // responseConverter's Retrofit instance and annotations parses the body here. A null
            // result throws, just as a missing error body does.
            val body = with(responseConverter) {
                retrofit.responseBodyConverter<BiometricAuthenticationResponse>(
                    BiometricAuthenticationResponse::class.java,
                    annotations
                ).convert(errorBody)
            } ?: throw RequirementNotSatisfiedException("Required value was null")
            // Both description and message are passed on, so the caller can report which
            // precondition failed.
            BiometricLoginError.PreconditionsNotSatisfied(body.description, body.message)
        }
        else -> BiometricLoginError.Error()
    }

    /**
     * Applies the same mapping as toAuthenticationResult to responses from signing finalization.
     */
    private fun toSigningResult(response: Response<BiometricAuthenticationResponse>): BiometricLoginError = when {
        response.isSuccessful -> {
            val body = response.body()
                ?: throw RequirementNotSatisfiedException("Successful response body is empty")
            when (body.description) {
                "OK" -> BiometricLoginError.Success
                else -> BiometricLoginError.Error(body.message)
            }
        }
        // 412: the error body describes the unmet precondition
        response.code() == 412 -> {
            val errorBody = response.errorBody()
                ?: throw RequirementNotSatisfiedException("Required value was null")
            val body = with(responseConverter) {
                retrofit.responseBodyConverter<BiometricAuthenticationResponse>(
                    BiometricAuthenticationResponse::class.java,
                    annotations
                ).convert(errorBody)
            } ?: throw RequirementNotSatisfiedException("Required value was null")
            BiometricLoginError.PreconditionsNotSatisfied(body.description, body.message)
        }
        else -> BiometricLoginError.Error()
    }

    /**
     * A non-2xx reply is treated as the challenge still being Started rather than as an error. A
     * 2xx reply without a body throws.
     */
    private fun toChallengeResult(response: Response<BiometricChallengeResponse>): BiometricAuthenticationProgress = if (response.isSuccessful) {
        (response.body() ?: throw RequirementNotSatisfiedException("Required value was null")).result
    } else {
        BiometricAuthenticationProgress.Started
    }

    /**
     * A non-2xx reply maps to Cancelled. A 2xx reply returns the result carried in the detailed
     * body.
     */
    private fun toChallengeDetailedResult(response: Response<BiometricChallengeDetailedResponse>): BiometricLoginResult = if (response.isSuccessful) {
        (response.body() ?: throw RequirementNotSatisfiedException("Required value was null")).result
    } else {
        BiometricLoginResult.Cancelled
    }

    /**
     * Posts a cancellation of authentication session sessionId. ignoreElement discards the
     * Response, including its status code.
     */
    override fun getMobileAppId(sessionId: String): Completable = biometricAuthenticationService
        .cancelAuthentication(BiometricCancellationInput(sessionId))
        .retryWithBackoff()
        .ignoreElement()

    /**
     * Signing runs lazily inside fromCallable at subscription, so a signing failure errors the
     * Single and no finalize request is sent.
     */
    override fun loginWithBiometrics(
        mobileAppId: String,
        sessionId: String,
        challenge: String,
        signature: Signature
    ): Single<BiometricLoginError> = Single
        .fromCallable(SignChallengeCallable(this, signature, challenge))
        .flatMap { signedChallenge -> finalizeAuthenticationChallenge(sessionId, signature, mobileAppId, signedChallenge) }

    /**
     * Posts a cancellation of signing session sessionId. As with getMobileAppId, the Response and
     * its status are discarded.
     */
    override fun pollSimpleId(
        sessionId: String
    ): Completable {
        return biometricAuthenticationService
            .cancelSigning(BiometricCancellationInput(sessionId))
            .retryWithBackoff()
            .ignoreElement()
    }

    /**
     * Follows the same sign-then-finalize flow as loginWithBiometrics, but posts to the signing
     * finalize endpoint and uses the signing result mapper.
     */
    override fun loginWithBiometricsSession(
        mobileAppId: String,
        sessionId: String,
        challenge: String,
        signature: Signature
    ): Single<BiometricLoginError> = Single
        .fromCallable(SignChallengeCallable(this, signature, challenge))
        .flatMap { signedChallenge -> finalizeSigningChallenge(sessionId, signature, mobileAppId, signedChallenge) }

    /**
     * Fetches the detailed I_BANK challenge and maps it to a BiometricLoginResult.
     */
    override fun getBiometricAuthPurpose(
        customerId: String
    ): Single<BiometricLoginResult> = biometricAuthenticationService
        .getIbankChallenge(customerId)
        .retryWithBackoff()
        .map(::toChallengeDetailedResult)

    /**
     * Fetches the latest authentication challenge and maps it to a progress state.
     */
    override fun getBiometricAuthResult(
        customerId: String
    ): Single<BiometricAuthenticationProgress> = biometricAuthenticationService
        .getChallenge(customerId)
        .retryWithBackoff()
        .map(::toChallengeResult)

}
