/*
 * Rebuilds a business session from a persisted row and tokens that are already cached, through
 * withCachedTokens.
 */
package app.session2

import factory.session.SessionState as Session
import factory.session.SessionTokens

class ToBusinessSessionFunction(private val session: PersistedSession) : (SessionTokens) -> Session {
    override fun invoke(tokens: SessionTokens): Session {
        return session.withCachedTokens(tokens)
    }
}
