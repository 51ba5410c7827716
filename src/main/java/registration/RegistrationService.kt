package registration

import app.device3.DeviceInfo
import functional.util.QueryResult
import b40.w_2 as Single
import java.security.Key
import java.security.Signature

interface RegistrationService : RegistrationView {

    /**
     * Registers the device with its push token; sendPublicKey later sends the push key.
     */
    fun register(deviceId: String, deviceInfo: DeviceInfo, pushToken: String): Single<RegistrationResult>

    fun sendPublicKey(deviceId: String, publicKey: Key): Single<QueryResult>

    fun requestChallenge(deviceId: String): Single<QueryResult>

    /**
     * The challenge arrives as a Key and is signed with the given Signature.
     */
    fun signChallenge(deviceId: String, challenge: Key, sign: Signature): Single<QueryResult>

    /** The PIN onboarding's name of signChallenge. */
    fun orderBiometrics(mobileAppId: String, publicKey: Key, signature: Signature): Single<QueryResult> =
        signChallenge(mobileAppId, publicKey, signature)
}
