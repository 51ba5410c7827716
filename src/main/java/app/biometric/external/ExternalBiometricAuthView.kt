package app.biometric.external

import app.common.ValueConsumer
import io.reactivex.Observable

/**
 * A confirm click cancels authentication, and a cancel click restarts it.
 */
interface ExternalBiometricAuthView : ValueConsumer<ExternalBiometricAuthenticationViewState> {

	fun observeConfirmationClicks(): Observable<Unit>

	fun observeCancelClicks(): Observable<Unit>
}
