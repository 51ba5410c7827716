/*
 * Stand-in for the biometric authentication library that the app's biometric screens call
 * (biometricauth), which no registry serves: the events of one biometric authentication, as the
 * screens read them. Authentication itself runs on Android's BiometricPrompt through the app's
 * own repository.
 */
package biometricauth

import functional.util.Optional
import java.security.Signature

sealed class BiometricAuthEvent {

    /** The user was recognized; the signature is unlocked for signing. */
    class Authenticated(val signature: Signature?) : BiometricAuthEvent()

    /** Not recognized yet: the help code and text the sensor gives, when it gives one. */
    class HelpRequired(val helpData: Optional<Pair<Int, String>>) : BiometricAuthEvent()

    /** Authentication ended without success, with the reason the platform gives. */
    class Failed(val reason: String?) : BiometricAuthEvent()
}
