/*
 * Outcome of a biometric attempt: either a Signature, or a failure whose Either holds a
 * RootDetection or one of the BiometricError reasons.
 */
package com.belleto.mobile.business.authentication

import app.device3.RootDetection
import functional.util.Either
import java.security.Signature

sealed class BiometricResult {
    class SignedResult(val signature: Signature) : BiometricResult()

    data class Failed(val reason: Either<RootDetection, BiometricError>) : BiometricResult()

    enum class BiometricError {
        INVALID_KEY,
        CANCELED,
        HW_NOT_PRESENT,
        HW_UNAVAILABLE,
        LOCKOUT,
        LOCKOUT_PERMANENT,
        NO_BIOMETRICS,
        NO_SPACE,
        TIMEOUT,
        UNABLE_TO_PROCESS,
        USER_CANCELED,
        VENDOR,
        SIGNING_ERROR;
    }
}
