package biometric.authentication

/**
 * The bank refused a biometric login because its preconditions are not met: the description and
 * message it gives (BiometricLoginError.PreconditionsNotSatisfied).
 */
class BiometricPreconditionsException(
    val description: String,
    override val message: String
) : Exception(message)
