/*
 * setState passes each session to sessionSubject, and state returns that same subject for
 * observers.
 */
package app.session2

import factory.session.SessionState
import factory.session.SessionStateStore
import io.reactivex.Observable

class SessionRelay : SessionStateStore {

    private val sessionSubject = m9.c_2.create<SessionState.ActiveSession>()

    override fun setState(session: SessionState.ActiveSession) {
        sessionSubject.c(session)
    }

    override val state: b40.o_2<SessionState.ActiveSession> get() =
        sessionSubject
}
