/*
 * Marks the session repository used for scoped sessions, adding no members.
 */
package velnonix

import factory.session.SessionRepository

interface ScopedSessionRepository : SessionRepository
