/*
 * Login contract that both accepts pushed LoginState values and exposes them, with completion and
 * availability, as Observables.
 */
package app.biometric7

import io.reactivex.Observable

interface LoginInteractor {
    fun logOut()
    fun finish()
    fun publishState(state: LoginState)
    fun observeCompletion(): Observable<Unit>
    fun observeState(): Observable<LoginState>
    fun observeLoginAvailable(): Observable<Boolean>
}
