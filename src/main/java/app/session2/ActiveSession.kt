/*
 * Stored row form of a full active session, including an optional id token. Token strings are held
 * encrypted and are turned back into SessionState.ActiveSession by decryptSession, or replaced
 * wholesale by withCachedTokens.
 */
package app.session2

import com.belleto.mobile.business.authentication.login.LoginMethod
import factory.session.SessionState
import factory.session.SessionTokens
import factory.session.Token

data class ActiveSession(
    val localId: Long? = null,
    val accessToken: String,
    val accessTokenExpiresIn: Long,
    val accessTokenCreated: Long,
    val refreshToken: String,
    val refreshTokenExpiresIn: Long,
    val refreshTokenCreated: Long,
    val idToken: String?,
    val acquiredWith: LoginMethod,
) : PersistedSession {

    /**
     * decrypt is called two or three times, because idToken is decrypted only when it is present,
     * so a null column yields a null id token.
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
            idToken = idToken?.let { decrypt(it) }
        ),
        acquiredWith = acquiredWith
    )

    /**
     * Ignores every stored token and keeps only acquiredWith.
     */
    override fun withCachedTokens(cachedTokens: SessionTokens): SessionState = SessionState.ActiveSession(
        tokens = cachedTokens,
        acquiredWith = acquiredWith
    )
}
