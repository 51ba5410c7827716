/*
 * Bundles access and refresh tokens, each expiring on its own, with an optional id token.
 */
package factory.session

data class SessionTokens(
    val accessToken: Token,
    val refreshToken: Token,
    val idToken: String? = null
)
