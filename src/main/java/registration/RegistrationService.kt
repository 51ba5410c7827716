package registration

import app.device3.DeviceInfo
import functional.util.QueryResult
import io.reactivex.Single
import java.security.Key
import java.security.Signature

interface RegistrationService : RegistrationView {

    /**
     * The public key is passed here as a String, but sendPublicKey takes a Key.
     */
    fun register(deviceId: String, deviceInfo: DeviceInfo, publicKey: String): Single<RegistrationResult>

    fun sendPublicKey(deviceId: String, publicKey: Key): Single<QueryResult>

    fun requestChallenge(deviceId: String): Single<QueryResult>

    /**
     * The challenge arrives as a Key and is signed with the given Signature.
     */
    fun signChallenge(deviceId: String, challenge: Key, sign: Signature): Single<QueryResult>
}
