/*
 * Exposes the active session as a stream and a setter for it.
 */
package factory.session

import b40.o_2

interface SessionStateStore {
    val state: o_2<SessionState.ActiveSession>
    fun setState(state: SessionState.ActiveSession)
}
