package biometric.authentication

/**
 * A pending biometric challenge as the internet bank details it: BiometricLoginResult, whose
 * Success carries the session, challenge, control code, message and purpose.
 */
typealias BiometricChallengeDetailedResult = BiometricLoginResult
