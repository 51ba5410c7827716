/*
 * PIN entry is idle, shows a validation error, or shows a network error whose Either defaults to
 * Right with an empty list.
 */
package app.pin

import com.belleto.mobile.business.biometric.pin.onboarding.entry.PinEntryError
import functional.util.Either
import functional.util.ErrorCarrier

sealed class PinEntryState {
    object Idle : PinEntryState()
    data class ValidationError(val error: PinEntryError) : PinEntryState()
    data class NetworkError(override val error: Either<Throwable, List<String>> = Either.Right(listOf())) : PinEntryState(), ErrorCarrier
}
