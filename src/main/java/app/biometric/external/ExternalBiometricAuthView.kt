package app.biometric.external

import app.common.ValueConsumer
import io.reactivex.Observable

/**
 * A confirm click starts the authentication, and a cancel click cancels it.
 */
interface ExternalBiometricAuthView : ValueConsumer<ExternalBiometricAuthenticationViewState> {

	fun observeConfirmationClicks(): Observable<Unit>

	fun observeCancelClicks(): Observable<Unit>
}
