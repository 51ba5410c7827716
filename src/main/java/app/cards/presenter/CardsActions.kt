package app.cards.presenter

import app.factories.authentication.AuthState
import io.reactivex.Observable

/**
 * Close and retry commands, plus a stream of authentication state changes.
 */
interface CardsActions {

	fun close()

	fun retry()

	fun observeAuthState(): Observable<AuthState>
}
