/*
 * Bridges login state and logout through two relays. States passed to setState or accept go out on
 * states(), and close() emits Unit on navigationEvents() instead of ending either stream.
 */
package app.authentication

import app.factories.authentication.LoginState
import app.factories.authentication.AuthenticationViewModel
import app.pubsub.PublishSubject
import io.reactivex.Observable

class LoginStateHolder : AuthenticationViewModel {

    private val stateRelay = PublishSubject.create<LoginState>()
    private val logoutRelay = PublishSubject.create<Unit>()

    fun setState(state: LoginState) {
        stateRelay.accept(state)
    }

    /** The consumer's accept: a new state. */
    override fun accept(t: LoginState) = setState(t)

    override fun states(): b40.o_2<LoginState> = b40.o_2.from(stateRelay)

    override fun navigationEvents(): b40.o_2<Unit> = b40.o_2.from(logoutRelay)

    override fun close() {
        logoutRelay.accept(Unit)
    }
}
