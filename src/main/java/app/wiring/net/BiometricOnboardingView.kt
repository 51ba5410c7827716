/*
 * Contract the presenter binds: three Unit click streams it forwards to the interactor, plus
 * accept for each rendered state.
 */
package app.wiring.net

import app.common.ValueConsumer
import io.reactivex.Observable

interface BiometricOnboardingView : ValueConsumer<WalletOnboardingBiometricViewState> {

    fun observeBackClicks(): Observable<Unit>

    fun observeCancelClicks(): Observable<Unit>

    fun observeActionClicks(): Observable<Unit>
}
