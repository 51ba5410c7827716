/*
 * Receives BiometricViewState values and exposes the login and cancel clicks as Unit streams.
 */
package app.wiring.core

import app.common.ValueConsumer
import io.reactivex.Observable

interface BiometricLoginContract : ValueConsumer<BiometricViewState> {

  fun observeLoginClicks(): Observable<Unit>

  fun observeCancelClicks(): Observable<Unit>
}
