/*
 * Registration yields the mobile app id, or an error holding a throwable or messages.
 */
package registration

import functional.util.Either
import functional.util.ErrorCarrier

sealed class RegistrationResult {
    data class Success(val mobileAppId: String) : RegistrationResult()
    data class Error(override val error: Either<Throwable, List<String>>) : RegistrationResult(), ErrorCarrier
}
