package app.biometric4

import com.belleto.mobile.business.authentication.BiometricResult
import functional.util.Optional
import java.security.Signature

/**
 * Result of biometric authentication action
 */
sealed class BiometricAuthResult {

    /**
     * Authentication successful
     * [signature] Successfully used signature object
     */
    class Authenticated(val signature: Signature) : BiometricAuthResult()

    /**
     * Authentication failed
     * @param [reason] Reason for failure
     * @param [message] Explanatory message for failure (optional)
     */
    class Failed(val reason: BiometricResult.BiometricError, val message: CharSequence?)
        : BiometricAuthResult()

    /**
     * Used to help users with authentication
     * @param [helpData] message code and message being shown
     */
    class HelpRequired(val helpData: Optional<Pair<Int, CharSequence>>) :
            BiometricAuthResult()
}
