/*
 * Holds a push message's type with its still-encrypted payload.
 */
package app.factories.search

data class EncryptedPushMessage(
        val type: String,
        val encryptedPayload: String
)
