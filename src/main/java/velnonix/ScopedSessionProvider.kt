/*
 * Provides a stream by calling deleteSession on the session repository and wrapping the result
 * with b_2.from.
 */
package velnonix

import app.router.StreamProvider
import b40.b_2
import factory.session.SessionRepository

class ScopedSessionProvider(
    private val sessionRepository: SessionRepository
) : StreamProvider<b_2> {

    override fun provide(): b_2 {
        return b40.b_2.from(sessionRepository.deleteSession())
    }
}
