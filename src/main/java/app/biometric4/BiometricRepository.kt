package app.biometric4

import android.hardware.biometrics.BiometricPrompt
import app.device3.BiometricType
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.security.Signature

/**
 * Biometric authentication access interface
 */
interface BiometricRepository {

    /**
     * Observes biometric availability
     */
    fun observeBiometricAvailable(): Observable<Boolean>

    /**
     * Observes whether biometric authentication is enabled for the user
     */
    fun observeBiometricEnabled(): Observable<Boolean>

    /**
     *  Observes biometric authentication state: [BiometricAuthState.UNKNOWN], [BiometricAuthState.ENABLED]
     *  or [BiometricAuthState.DISABLED]
     */
    fun observeBiometricAuthState(): Observable<BiometricAuthState>

    /**
     * One-shot read of the state that observeBiometricAuthState streams.
     */
    fun getBiometricAuthState(): Single<BiometricAuthState>

    /**
     * Synchronous read. BiometricAvailabilityUseCase returns it directly.
     */
    fun isBiometricAvailable(): Boolean

    fun isBiometricEnrolled(): Boolean

    /**
     * Returns the current biometric availability of the device
     */
    fun getAvailability(): BiometricAuthAvailability

    /**
     * Emits list of available biometric authentication types
     */
    fun getAvailableBiometricAuthTypes(): Single<List<BiometricType>>

    /**
     * On success, the Signature passed in comes back inside BiometricAuthResult.Authenticated.
     */
    fun authenticate(signature: Signature): Observable<BiometricAuthResult>

    /**
     * Same result stream as authenticate, but it also takes a fragment and a callback.
     */
    fun authenticateWithFragment(
        signature: Signature,
        fragment: androidx.fragment.app.d_2,
        callback: androidx.biometric.BiometricPrompt.PromptInfo,
    ): Observable<BiometricAuthResult>

    fun authenticateWithPrompt(
        signature: Signature,
        biometricPrompt: BiometricPrompt,
    ): Observable<BiometricAuthResult>

    fun isBiometricKeyValid(): Boolean

    fun hasBiometricKeys(): Boolean

    /**
     * BiometricDisableUseCase deletes the key only after this completes, so completion must mean
     * the state is stored.
     */
    fun setBiometricAuthState(state: BiometricAuthState): Completable

    fun isBiometricLoginEnabled(): Boolean

    fun setBiometricLoginEnabled(enabled: Boolean)

    fun isBiometricKeyInvalidated(): Boolean

    fun setBiometricKeyInvalidated(invalidated: Boolean)

    /**
     * BiometricDisableUseCase passes this name to CryptoService.deleteKey when disabling.
     */
    fun getBiometricKeyBaseName(): String

}
