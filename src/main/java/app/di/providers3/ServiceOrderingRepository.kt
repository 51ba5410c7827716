/*
 * Registers the device, sends the push public key, requests a challenge and completes biometric
 * onboarding against the GraphQL ordering API. Storage of the app id is forwarded to a local
 * RegistrationView. Each network call goes through retryNetworkSingle, and its GraphQlResult is
 * turned into a domain result by a mapper class or an inline when. signChallenge is the multi-step
 * path: it pairs a pushed TRUSTING_CERTIFICATE_REQUEST message with an onboarding initiation,
 * signs the message's challenge, then sends that signature to finalization together with the
 * session id.
 */
package app.di.providers3

import android.util.Base64
import app.crypto.CryptoService
import app.device3.DeviceInfo
import app.device3.DeviceRepository
import io.reactivex.SingleSource
import b40.w_2
import com.squareup.moshi.Moshi
import com.belleto.mobile.data.ordering.BiometricOnboardingFinalizationResponse
import com.belleto.mobile.data.ordering.BiometricOnboardingInitiationResponse
import com.belleto.mobile.data.ordering.KeyGenerationAlgorithm
import com.belleto.mobile.data.ordering.PublicKey
import com.belleto.mobile.data.ordering.PublicKeySignature
import com.belleto.mobile.data.ordering.PushNotificationsActivationResponse
import com.belleto.mobile.data.ordering.PushNotificationsDisablingResponse
import com.belleto.mobile.data.ordering.SigningHashAlgorithm
import functional.util.Either
import functional.util.QueryResultWithRawData as PaymentResult
import functional.util.QueryResult
import functional.util.left
import functional.util.right
import io.reactivex.functions.Function
import java.security.Key
import java.security.Signature
import network.GraphQlResult
import network.retryNetworkSingle
import registration.RegistrationResult
import registration.RegistrationService
import registration.RegistrationView

/**
 * localServiceOrderingRepository owns the persisted mobile app id. This class only delegates to it
 * through its own RegistrationView methods.
 */
class ServiceOrderingRepository(
    private val serviceOrderingService: ServiceOrderingApi,
    private val systemPushMessageStream: PushMessageSource,
    private val cryptoRepository: CryptoService,
    private val deviceRepository: DeviceRepository,
    private val graphQLJsonMapper: Moshi,
    private val localServiceOrderingRepository: RegistrationView
) : RegistrationService, RegistrationView {

    /**
     * On Success, the returned mobileAppId is stored through showError before
     * RegistrationResult.Success is built with the same id, so the id is persisted before the
     * caller receives it.
     */
    override fun register(deviceId: String, deviceInfo: DeviceInfo, pushToken: String): w_2<RegistrationResult> =
        serviceOrderingService.activateMobileApp2(
            deviceId = deviceId,
            deviceName = deviceInfo.deviceName,
            pushToken = pushToken
        ).retryNetworkSingle()
            .t { result ->
                when (result) {
                    is GraphQlResult.Success -> {
                        val mobileAppId = result.value.mobileAppId
                        showError(mobileAppId)
                        result.value.mobileAppId.let {
                            w_2.z(
                                RegistrationResult.Success(
                                    mobileAppId = mobileAppId
                                )
                            )
                        }
                    }
                    is GraphQlResult.Errors -> {
                        // GraphQL-level errors become a Right list of messages, and transport
                        // failures below become a Left of the throwable, the same split the mapper
                        // classes use.
                        val errors = result.errors.map { it.message }.right()
                        w_2.z(RegistrationResult.Error(errors))
                    }
                    is GraphQlResult.Failure ->
                        w_2.z(RegistrationResult.Error(result.cause.left()))
                    else -> throw IllegalStateException("Network response is not an error")
                }
            }

    /**
     * The key's encoded bytes are sent as single-line Base64, because NO_WRAP inserts no line
     * breaks. Devices below API 23 send the PKCS1 name and newer ones send OAEP. The reply is
     * mapped by ActivationResponseMapper.
     */
    override fun sendPublicKey(mobileAppId: String, publicKey: Key): w_2<QueryResult> =
        serviceOrderingService.activatePushNotifications2(
            mobileAppId = mobileAppId,
            publicKey = Base64.encodeToString(publicKey.encoded, Base64.NO_WRAP) ?: "",
            // Padding type depends on the device API level
            paddingScheme = (if (deviceRepository.isApiLevelBelow(23)) com.google.capillary.a_2.PKCS1 else com.google.capillary.a_2.OAEP).name
        ).retryNetworkSingle()
            .t(ActivationResponseMapper<PushNotificationsActivationResponse, QueryResult>())

    /**
     * Only the app id is sent. DisablingResponseMapper turns a reply message into QuerySuccess and
     * a reply error into that error's errorType.
     */
    override fun requestChallenge(mobileAppId: String): w_2<QueryResult> =
        serviceOrderingService.disablePushNotifications2(
            mobileAppId = mobileAppId
        ).retryNetworkSingle()
            .t(DisablingResponseMapper<PushNotificationsDisablingResponse, QueryResult>())


    /**
     * The pushed TRUSTING_CERTIFICATE_REQUEST message and the mapped initiation result are
     * combined through zipSingleMessageWith and arrive below as a pair. If publicKey.algorithm is
     * not a KeyGenerationAlgorithm constant, valueOf throws, and the catch substitutes EC.
     */
    override fun signChallenge(mobileAppId: String, publicKey: Key, signature: Signature): w_2<QueryResult> =
        w_2.from(systemPushMessageStream
            .zipSingleMessageWith(
                messageType = "TRUSTING_CERTIFICATE_REQUEST",
                other = serviceOrderingService.initiateBiometricOnboarding2(
                    jsonMapper = graphQLJsonMapper,
                    mobileAppId = mobileAppId,
                    publicKey = PublicKey(
                        value = Base64.encodeToString(publicKey.encoded, Base64.NO_WRAP) ?: "",
                        keyGenerationAlgorithm = try { KeyGenerationAlgorithm.valueOf(publicKey.algorithm) } catch (e: Exception) { KeyGenerationAlgorithm.EC }
                    )
                ).retryNetworkSingle()
                    .t(InitiationResponseMapper<BiometricOnboardingInitiationResponse, PaymentResult>()),
                cancellingEvent = PaymentResult.Error::class
            ))
            .t { result ->
                val message = result.first
                // The pair's second element decides the outcome. The pushed message is read only
                // in the success branch, for its challenge.
                val sessionData = result.second

                when (sessionData) {
                    is PaymentResult.Success -> {

                        // data here is the onboardingSessionId that InitiationResponseMapper
                        // placed into Success.
                        val sessionId = sessionData.data
                        val challenge = message.challenge

                        // signPayload returns an Either. A Right holds the hash sent for
                        // finalization, while a Left holds a throwable that is rethrown from this
                        // lambda rather than mapped to an ErrorResult. A signature.algorithm
                        // outside SigningHashAlgorithm falls back to SHA512withECDSA.
                        when (val signedHash = cryptoRepository.signPayload(signature, challenge)) {
                            is Either.Right ->
                                serviceOrderingService.finalizeBiometricOnboarding3(
                                    jsonMapper = graphQLJsonMapper,
                                    onboardingSessionId = sessionId,
                                    keySignature = PublicKeySignature(
                                        hash = signedHash.value,
                                        signingHashAlgorithm = try { SigningHashAlgorithm.valueOf(signature.algorithm) } catch (e: Exception) { SigningHashAlgorithm.SHA512withECDSA }
                                    )
                                ).retryNetworkSingle()
                                    .t(FinalizationResponseMapper<BiometricOnboardingFinalizationResponse, QueryResult>())

                            is Either.Left -> throw signedHash.value
                        }
                    }

                    is PaymentResult.Error ->
                        w_2.z(
                            QueryResult.ErrorResult(sessionData.errors)
                        )
                }

            }


    /**
     * Maps activation replies: a message gives QuerySuccess, otherwise the error's errorType, and
     * a reply with neither throws inside the w_2.x block. Because of the cast, this must only be
     * applied to PushNotificationsActivationResponse results, whatever T is declared as.
     */
    class ActivationResponseMapper<T, R> : Function<GraphQlResult<T>, SingleSource<out QueryResult>> {
        override fun apply(it: GraphQlResult<T>): SingleSource<out QueryResult> = when (it) {
            is GraphQlResult.Success -> w_2.x<QueryResult> {
                val response = it.value as PushNotificationsActivationResponse

                val result = if (response.message != null) {
                    QueryResult.QuerySuccess

                } else if (response.error != null) {
                    QueryResult.ErrorResult(response.error.errorType)

                } else {
                    throw IllegalStateException("Invalid response data")
                }

                result
            }

            is GraphQlResult.Errors -> {
                val errors = it.errors.map { error -> error.message }.right()

                w_2.z(QueryResult.ErrorResult(errors))
            }

            is GraphQlResult.Failure -> w_2.z(
                QueryResult.ErrorResult(it.cause.left())
            )

            else -> throw IllegalStateException("Network response is not an error")
        }
    }

    /**
     * Branches exactly like ActivationResponseMapper and differs only in casting to
     * PushNotificationsDisablingResponse. Being private, it is used only by requestChallenge.
     */
    private class DisablingResponseMapper<T, R> : Function<GraphQlResult<T>, SingleSource<out QueryResult>> {
        override fun apply(it: GraphQlResult<T>): SingleSource<out QueryResult> = when (it) {
            is GraphQlResult.Success -> w_2.x<QueryResult> {
                val response = it.value as PushNotificationsDisablingResponse

                val result = if (response.message != null) {
                    QueryResult.QuerySuccess

                } else if (response.error != null) {
                    QueryResult.ErrorResult(response.error.errorType)

                } else {
                    throw IllegalStateException("Invalid response data")
                }

                result
            }

            is GraphQlResult.Errors -> {
                val errors = it.errors.map { error -> error.message }.right()

                w_2.z(QueryResult.ErrorResult(errors))
            }

            is GraphQlResult.Failure -> w_2.z(
                QueryResult.ErrorResult(it.cause.left())
            )

            else -> throw IllegalStateException("Network response is not an error")
        }
    }

    /**
     * register calls this after a successful activation, and the write goes entirely to the local
     * store.
     */
    override fun showError(mobileAppId: String) {
        localServiceOrderingRepository.showError(mobileAppId)
    }

    /**
     * Reads come from the same local store, so an id written through showError reaches observers
     * of this method.
     */
    override fun observeMobileAppId(): b40.j_2<String> {
        return localServiceOrderingRepository.observeMobileAppId()
    }
}
