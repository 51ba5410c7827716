/*
 * Defines the screen contract: two click streams the presenter binds to, plus consuming each new
 * view state.
 */
package app.biometric.login

import app.common.ValueConsumer
import io.reactivex.Observable

interface BiometricLoginMethodView : ValueConsumer<BiometricLoginMethodViewState> {
    fun observeBiometricLoginClicks(): Observable<Any>
    fun observeCancelClicks(): Observable<Unit>
}
