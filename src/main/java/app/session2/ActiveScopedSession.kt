/*
 * Stored row form of a scoped active session. Its token strings are held encrypted, and its two
 * methods rebuild a SessionState from the row, either by decrypting the tokens or by taking tokens
 * the caller supplies.
 */
package app.session2

import com.belleto.mobile.business.authentication.login.LoginMethod
import factory.session.SessionState
import factory.session.SessionTokens
import factory.session.Token

data class ActiveScopedSession(
    val localId: Long? = null,
    val accessToken: String,
    val accessTokenExpiresIn: Long,
    val accessTokenCreated: Long,
    val refreshToken: String,
    val refreshTokenExpiresIn: Long,
    val refreshTokenCreated: Long,
    val acquiredWith: LoginMethod,
) : PersistedSession {

    /**
     * Only the two token values go through decrypt, and lifetimes pass through unchanged. idToken
     * is always null because this row has no id token field.
     */
    override fun decryptSession(decrypt: (String) -> String): SessionState = SessionState.ActiveSession(
        tokens = SessionTokens(
            accessToken = Token(
                value = decrypt(accessToken),
                expiresIn = accessTokenExpiresIn,
                created = accessTokenCreated
            ),
            refreshToken = Token(
                value = decrypt(refreshToken),
                expiresIn = refreshTokenExpiresIn,
                created = refreshTokenCreated
            ),
            idToken = null
        ),
        acquiredWith = acquiredWith
    )

    /**
     * Every stored token is ignored, and only acquiredWith is kept from the row.
     */
    override fun withCachedTokens(cachedTokens: SessionTokens): SessionState =
        SessionState.ActiveSession(
            tokens = cachedTokens,
            acquiredWith = acquiredWith
        )
}
