package errorhandling

/**
 * How a failed biometric step is handled: Fatal and TooManyAttempts turn biometrics off, the
 * others only report the error.
 */
sealed class ErrorType {
    object Fatal : ErrorType()
    object Recoverable : ErrorType()
    object Canceled : ErrorType()
    object NoBiometrics : ErrorType()
    object TooManyAttempts : ErrorType()
    class Unexpected(val cause: Throwable) : ErrorType()
}
