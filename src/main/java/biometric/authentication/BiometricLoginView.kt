/*
 * View contract: creates a j_2 of Signature, observes resumed state as Booleans, cancels
 * authentication, or authenticates from a BiometricAuthResult.
 */
package biometric.authentication

import app.biometric4.BiometricAuthResult
import b40.j_2
import io.reactivex.Observable
import java.security.Signature

interface BiometricLoginView {
    fun createSignatureSingle(): j_2<Signature>

    fun observeResumedState(): b40.o_2<Boolean>

    fun cancelAuthentication()

    fun authenticate(event: BiometricAuthResult)
}
