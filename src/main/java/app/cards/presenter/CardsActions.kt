package app.cards.presenter

import app.factories.authentication.AuthState
import io.reactivex.Observable

/**
 * The polling login method's start and cancel commands, plus a stream of authentication state changes.
 */
interface CardsActions {

	fun startPolling()

	fun cancelPolling()

	fun observePollingState(): Observable<AuthState>
}
