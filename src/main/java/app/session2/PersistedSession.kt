/*
 * Contract for stored session rows: rebuild a SessionState either by decrypting or from given
 * tokens.
 */
package app.session2

import factory.session.SessionState
import factory.session.SessionTokens

interface PersistedSession {
    fun decryptSession(decrypt: (String) -> String): SessionState
    fun withCachedTokens(cachedTokens: SessionTokens): SessionState
}
