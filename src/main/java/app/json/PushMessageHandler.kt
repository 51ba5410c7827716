/*
 * Reacts to push data only for SYSTEM group messages of the external authentication or external
 * signing type that include a payload. It parses the payload JSON, maps the type to a biometric
 * authentication mode and starts a biometric flow with the resulting metadata. All other pushes
 * are ignored.
 */
package app.json

import app.biometric5.ExternalBiometricAuthMetadata
import app.factories.biometric.BiometricFlowInput
import app.flow2.FlowExecutionSource
import app.root.RootInteractor
import com.squareup.moshi.Moshi
import com.belleto.mobile.business.biometric.authentication.external.BiometricAuthenticationMode
import com.belleto.mobile.data.push.IncomingSystemPushMessage
import push.PushDataListener

/**
 * Starts the biometric flow for external authentication and signing system push messages.
 */
class PushMessageHandler(
    private val jsonMapper: Moshi,
    private val flowManager: FlowExecutionSource<RootInteractor>
) : PushDataListener {
    override fun onPushData(topic: String?, data: Map<String, String>) {
        if (data["group"] == "SYSTEM" && (data["type"] == "EXTERNAL_AUTHENTICATION_REQUEST" || data["type"] == "EXTERNAL_SIGNING_REQUEST")) {
            // A matching push without a payload key is dropped without any error.
            if (data.containsKey("payload")) {
                val payload = checkNotNull(data["payload"])
                // Malformed JSON makes Moshi throw, and a literal JSON null fails checkNotNull.
                val message = checkNotNull(jsonMapper.adapter(IncomingSystemPushMessage::class.java).fromJson(payload))
                val challenge = message.challenge
                val messageText = message.message
                val controlCode = message.controlCode
                // Only sessionId is null-checked; the other fields go into the metadata without a
                // check.
                val sessionId = checkNotNull(message.sessionId)
                // The else branch cannot be reached, because the outer check admits only these two
                // types.
                val authType = when (data["type"]) {
                    "EXTERNAL_AUTHENTICATION_REQUEST" -> BiometricAuthenticationMode.AUTHORIZATION
                    "EXTERNAL_SIGNING_REQUEST" -> BiometricAuthenticationMode.SIGNING
                    else -> error("Not handled message type ${data["type"]}")
                }
                val metadata = ExternalBiometricAuthMetadata(challenge, messageText, controlCode, sessionId, authType)

                flowManager.execute(BiometricFlowInput(metadata))
            }
        }
    }
}
