/*
 * Implements BiometricRepository on top of three persisted preferences, the platform's biometric
 * capability queries and three ways of running a signature-backed biometric check. The preferences
 * hold the stored auth state as an Int plus two Boolean flags; the plain getters read them
 * synchronously, the observe* methods expose them as streams, and the setters write them back.
 * Each authenticate* method wraps one API (FingerprintManagerCompat, androidx BiometricPrompt or
 * the framework BiometricPrompt) in Observable.create, passing the caller's Signature as the
 * crypto object. Callbacks become BiometricAuthResult values: Failed and Authenticated end the
 * stream, HelpRequired leaves it open, and disposing the subscription cancels the pending request.
 */
package app.biometric2

import android.app.Application
import android.hardware.biometrics.BiometricPrompt as BiometricPromptApi28
import android.os.Build
import android.os.CancellationSignal
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal as CancellationSignalCompat
import androidx.fragment.app.FragmentActivity
import app.biometric4.BiometricAuthAvailability
import app.biometric4.BiometricAuthResult
import app.biometric4.BiometricAuthState
import app.biometric4.BiometricRepository
import app.crypto.CryptoService
import app.device2.BiometricFeatures
import app.device3.BiometricType
import app.device3.DeviceRepository
import app.login.domain.LoginCredentialsRepository
import app.preferences3.AppPreferences
import com.belleto.mobile.business.authentication.BiometricResult.BiometricError
import functional.util.Absent
import functional.util.optionalOf
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.security.Signature

class BiometricAuthManager(
    private val application: Application,
    private val cryptoRepository: CryptoService,
    private val deviceRepository: DeviceRepository,
    private val loginCredentialsRepository: LoginCredentialsRepository,
    appPreferences: AppPreferences
) : BiometricRepository {

    /**
     * Both managers are created on first use, so building this class does not reach the
     * fingerprint or biometric system services until a method needs them.
     */
    private val fingerprintManagerLazy = lazy { FingerprintManagerCompat.from(application) }

    private val biometricManagerLazy = lazy { BiometricManager.from(application) }

    private val biometricManager: BiometricManager
        get() = biometricManagerLazy.value

    private val fingerprintManager: FingerprintManagerCompat
        get() = fingerprintManagerLazy.value

    /**
     * Stores BiometricAuthState as its Int value; parseBiometricAuthState turns it back, and
     * applyBiometricAuthState writes it.
     */
    private val biometricAuthState = appPreferences.getIntWithDefault(
        key = "biometricAuthStatePreference",
        defaultValue = BiometricAuthState.UNKNOWN.value
    )

    /**
     * Backs observeBiometricAvailable, hasBiometricKeys and setBiometricKeyInvalidated, so all
     * three share one flag.
     */
    private val fingerprintAuthForced = appPreferences.getBooleanWithDefault(
        key = "fingerprintAuthForcedPreference",
        defaultValue = false
    )

    /**
     * Defaults to true; backs isBiometricEnrolled, setBiometricLoginEnabled and
     * observeBiometricEnabled.
     */
    private val biometricAuthPromptedAutomatically = appPreferences.getBooleanWithDefault(
        key = "biometricAuthPromptedAutomaticallyPreference",
        defaultValue = true
    )

    /**
     * Falls back to UNKNOWN for any stored Int that no enum entry carries, so a value written by
     * an unrecognised state never throws.
     */
    private fun parseBiometricAuthState(biometricAuthStateValue: Int): BiometricAuthState {
        return BiometricAuthState.values().firstOrNull {
            it.value == biometricAuthStateValue
        } ?: BiometricAuthState.UNKNOWN
    }

    override fun getAvailableBiometricAuthTypes(): Single<List<BiometricType>> {
        return Single.fromCallable {
            deviceRepository.getAvailableBiometricAuthTypes()
        }
    }

    /**
     * Takes the first state the preference stream emits; if that stream completes without
     * emitting, the result is UNKNOWN.
     */
    override fun getBiometricAuthState(): Single<BiometricAuthState> {
        return observeBiometricAuthState().first(BiometricAuthState.UNKNOWN)
    }

    /**
     * True only when the stored Int parses to ENABLED; UNKNOWN and unmatched values give false.
     */
    override fun isBiometricAvailable(): Boolean {
        return parseBiometricAuthState(biometricAuthState.get()) == BiometricAuthState.ENABLED
    }

    /**
     * Reads the same flag that setBiometricLoginEnabled writes, not a query of the device.
     */
    override fun isBiometricEnrolled(): Boolean {
        return biometricAuthPromptedAutomatically.get()
    }

    /**
     * Maps BiometricManager.canAuthenticate() one to one; any code other than the four listed
     * becomes UNKNOWN.
     */
    override fun getAvailability(): BiometricAuthAvailability {
        return when (biometricManager.canAuthenticate()) {
            BiometricManager.BIOMETRIC_SUCCESS -> BiometricAuthAvailability.CAN_AUTHENTICATE
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> BiometricAuthAvailability.NO_HARDWARE
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> BiometricAuthAvailability.HW_UNAVAILABLE
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> BiometricAuthAvailability.NO_BIOMETRIC_DATA_ENROLLED
            else -> BiometricAuthAvailability.UNKNOWN
        }
    }

    /**
     * Subscribes on the io scheduler, while the framework prompt delivers its callbacks on the
     * application's main executor.
     */
    override fun authenticateWithPrompt(
        signature: Signature,
        biometricPrompt: BiometricPromptApi28
    ): Observable<BiometricAuthResult> {
        return Observable.create<BiometricAuthResult> { emitter ->
            emitNativePromptEvents(biometricPrompt, signature, this, emitter)
        }.subscribeOn(Schedulers.io())
    }

    override fun getBiometricKeyBaseName(): String {
        return loginCredentialsRepository.getLastLoggedInUserId()
    }

    /**
     * The device list is read on the calling thread, unlike getAvailableBiometricAuthTypes, which
     * defers the same call into a Single.
     */
    override fun isBiometricLoginEnabled(): Boolean {
        val availableTypes = deviceRepository.getAvailableBiometricAuthTypes()

        // True only for exactly one type that is FINGERPRINT: [FINGERPRINT] gives true, while an
        // empty list or [FINGERPRINT, FACE] gives false.
        return availableTypes.size == 1 && availableTypes.first() == BiometricType.FINGERPRINT
    }

    override fun setBiometricLoginEnabled(enabled: Boolean) {
        biometricAuthPromptedAutomatically.set(enabled)
    }

    override fun setBiometricAuthState(biometricAuthState: BiometricAuthState): Completable {
        return Completable.fromAction {
            applyBiometricAuthState(this, biometricAuthState)
        }
    }

    /**
     * Runs the FingerprintManagerCompat path; subscription happens on the io scheduler.
     */
    override fun authenticate(signature: Signature): Observable<BiometricAuthResult> {
        return Observable.create<BiometricAuthResult> { emitter ->
            emitFingerprintEvents(this, signature, emitter)
        }.subscribeOn(Schedulers.io())
    }

    override fun observeBiometricAvailable(): Observable<Boolean> {
        return fingerprintAuthForced.observe()
    }

    /**
     * Unlike the other two authenticate methods there is no subscribeOn, so the prompt is built
     * and started on the subscribing thread.
     */
    override fun authenticateWithFragment(
        signature: Signature,
        activity: FragmentActivity,
        promptInfo: BiometricPrompt.PromptInfo
    ): Observable<BiometricAuthResult> {
        return Observable.create<BiometricAuthResult> { emitter ->
            emitCompatPromptEvents(activity, this, promptInfo, signature, emitter)
        }
    }

    override fun hasBiometricKeys(): Boolean {
        return fingerprintAuthForced.get()
    }

    /**
     * Depends only on the OS level: true on API 28 (P) and above, false below.
     */
    override fun isBiometricKeyValid(): Boolean {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
    }

    override fun observeBiometricEnabled(): Observable<Boolean> {
        return biometricAuthPromptedAutomatically.observe()
    }

    override fun observeBiometricAuthState(): Observable<BiometricAuthState> {
        return biometricAuthState.observe().map(::parseBiometricAuthState)
    }

    /**
     * True when isPermissionGranted(28) is false and at least one system feature name passes the
     * filter below; a null feature name never matches.
     */
    override fun isBiometricKeyInvalidated(): Boolean {
        return if (deviceRepository.isPermissionGranted(28).not() &&
            application.packageManager.systemAvailableFeatures.find { feature ->
                val name = feature.name

                // Matches face features fitting the pattern and iris features, except the standard ones
                if (name != null) {
                    // Matches a name in two cases: it differs from the standard face feature and
                    // fits faceUnlockRegex, or it differs from the standard iris feature and
                    // contains "iris". For example, a name such as "vendor.bio.face" matches
                    // through the regex branch.
                    !((name == BiometricFeatures.getFaceFeature() || !name.matches(FaceUnlockPatterns.faceUnlockRegex)) &&
                        (name == BiometricFeatures.getIrisFeature() || !name.contains("iris")))
                } else {
                    false
                }
            } != null
        ) {
            true
        } else {
            false
        }
    }

    override fun setBiometricKeyInvalidated(invalidated: Boolean) {
        fingerprintAuthForced.set(invalidated)
    }

    /**
     * These helpers take the manager as a parameter so they can reach its private managers,
     * application and preferences.
     */
    private companion object {
        /**
         * The callback emits onto the caller's emitter; nothing is emitted before authenticate is
         * called, and the stream stays open through repeated failed attempts.
         */
        private fun emitFingerprintEvents(
            manager: BiometricAuthManager,
            signature: Signature,
            emitter: ObservableEmitter<BiometricAuthResult>
        ) {
            // Start time for the CANCELED filter below, measured in wall-clock milliseconds.
            val startTime = System.currentTimeMillis()
            val cancellationSignal = CancellationSignalCompat()

            val authenticationCallback = object : FingerprintManagerCompat.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
                    super.onAuthenticationError(errorCode, errString)

                    // Error codes are compared with androidx BiometricPrompt constants; codes that
                    // match none of them fall to CANCELED and so are also subject to the 200 ms
                    // filter.
                    val error = when (errorCode) {
                        BiometricPrompt.ERROR_CANCELED -> BiometricError.CANCELED

                        BiometricPrompt.ERROR_HW_NOT_PRESENT -> BiometricError.HW_NOT_PRESENT
                        BiometricPrompt.ERROR_HW_UNAVAILABLE -> BiometricError.HW_UNAVAILABLE

                        BiometricPrompt.ERROR_NO_SPACE -> BiometricError.NO_SPACE

                        BiometricPrompt.ERROR_TIMEOUT -> BiometricError.TIMEOUT
                        BiometricPrompt.ERROR_UNABLE_TO_PROCESS -> BiometricError.UNABLE_TO_PROCESS

                        BiometricPrompt.ERROR_LOCKOUT -> BiometricError.LOCKOUT
                        BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> BiometricError.LOCKOUT_PERMANENT

                        BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL,
                        BiometricPrompt.ERROR_NO_BIOMETRICS -> BiometricError.NO_BIOMETRICS

                        BiometricPrompt.ERROR_USER_CANCELED -> BiometricError.USER_CANCELED
                        BiometricPrompt.ERROR_NEGATIVE_BUTTON -> BiometricError.USER_CANCELED

                        BiometricPrompt.ERROR_VENDOR -> BiometricError.VENDOR

                        else -> BiometricError.CANCELED
                    }

                    // CANCELED errors arriving shortly after the start belong to an earlier, cancelled request
                    if (error != BiometricError.CANCELED || (System.currentTimeMillis() - startTime) >= 200) {
                        // With the start at time 0, a CANCELED error at 150 ms is dropped and the
                        // stream stays open, while one at 250 ms, or any other error at any time,
                        // is emitted and completes the stream.
                        emitter.onNext(
                            BiometricAuthResult.Failed(error, message = errString)
                        )
                        emitter.onComplete()
                    }
                }

                // A rejected attempt is reported as HelpRequired with no data and does not
                // complete, so the sensor keeps listening.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()

                    emitter.onNext(
                        BiometricAuthResult.HelpRequired(helpData = Absent)
                    )
                }

                // Passes the platform help id and text through as a pair.
                override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence) {
                    super.onAuthenticationHelp(helpMsgId, helpString)

                    emitter.onNext(
                        BiometricAuthResult.HelpRequired(helpData = optionalOf(helpMsgId to helpString))
                    )
                }

                // checkNotNull throws IllegalStateException if the result carries no signature.
                override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)

                    emitter.onNext(
                        BiometricAuthResult.Authenticated(
                            signature = checkNotNull(result.cryptoObject.signature)
                        )
                    )
                    emitter.onComplete()
                }
            }

            // Flags are 0, and the signature is wrapped so that a successful match hands it back
            // unlocked for signing.
            manager.fingerprintManager.authenticate(
                FingerprintManagerCompat.CryptoObject(signature), 0,
                cancellationSignal, authenticationCallback, null
            )

            // Disposing the subscription cancels the fingerprint request through the shared
            // signal.
            emitter.setCancellable { cancellationSignal.cancel() }
        }

        /**
         * Uses androidx BiometricPrompt attached to the given activity; there is no help callback
         * here, so HelpRequired only ever carries Absent on this path.
         */
        private fun emitCompatPromptEvents(
            activity: FragmentActivity,
            manager: BiometricAuthManager,
            promptInfo: BiometricPrompt.PromptInfo,
            signature: Signature,
            emitter: ObservableEmitter<BiometricAuthResult>
        ) {
            val authenticationCallback = object : BiometricPrompt.AuthenticationCallback() {

                // Unlike the fingerprint path, every error, CANCELED included, is emitted at once
                // and completes the stream.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)

                    val error = when (errorCode) {
                        BiometricPrompt.ERROR_CANCELED -> BiometricError.CANCELED

                        BiometricPrompt.ERROR_HW_NOT_PRESENT -> BiometricError.HW_NOT_PRESENT
                        BiometricPrompt.ERROR_HW_UNAVAILABLE -> BiometricError.HW_UNAVAILABLE

                        BiometricPrompt.ERROR_NO_SPACE -> BiometricError.NO_SPACE

                        BiometricPrompt.ERROR_TIMEOUT -> BiometricError.TIMEOUT
                        BiometricPrompt.ERROR_UNABLE_TO_PROCESS -> BiometricError.UNABLE_TO_PROCESS

                        BiometricPrompt.ERROR_LOCKOUT -> BiometricError.LOCKOUT
                        BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> BiometricError.LOCKOUT_PERMANENT

                        BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL,
                        BiometricPrompt.ERROR_NO_BIOMETRICS -> BiometricError.NO_BIOMETRICS

                        BiometricPrompt.ERROR_USER_CANCELED -> BiometricError.USER_CANCELED
                        BiometricPrompt.ERROR_NEGATIVE_BUTTON -> BiometricError.USER_CANCELED

                        BiometricPrompt.ERROR_VENDOR -> BiometricError.VENDOR

                        else -> BiometricError.CANCELED
                    }

                    emitter.onNext(
                        BiometricAuthResult.Failed(error, message = errString)
                    )
                    emitter.onComplete()
                }

                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()

                    emitter.onNext(
                        BiometricAuthResult.HelpRequired(helpData = Absent)
                    )
                }

                // The androidx crypto object is nullable, hence the safe call before checkNotNull.
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)

                    emitter.onNext(
                        BiometricAuthResult.Authenticated(
                            signature = checkNotNull(result.cryptoObject?.signature)
                        )
                    )
                    emitter.onComplete()
                }
            }

            // Callbacks run on the application's main executor, whatever thread the subscription
            // uses.
            val biometricPrompt = BiometricPrompt(
                activity,
                ContextCompat.getMainExecutor(manager.application),
                authenticationCallback
            )

            // The prompt must be started before the cancellable is registered, since
            // cancelAuthentication acts on this prompt instance.
            biometricPrompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(signature))
            emitter.setCancellable { biometricPrompt.cancelAuthentication() }
        }

        /**
         * Drives a caller-built framework BiometricPrompt; the error mapping matches the compat
         * path and every error ends the stream.
         */
        private fun emitNativePromptEvents(
            biometricPrompt: BiometricPromptApi28,
            signature: Signature,
            manager: BiometricAuthManager,
            emitter: ObservableEmitter<BiometricAuthResult>
        ) {
            // Framework CancellationSignal, distinct from the androidx one used by
            // emitFingerprintEvents.
            val cancellationSignal = CancellationSignal()

            val authenticationCallback = object : BiometricPromptApi28.AuthenticationCallback() {

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
                    super.onAuthenticationError(errorCode, errString)

                    val error = when (errorCode) {
                        BiometricPrompt.ERROR_CANCELED -> BiometricError.CANCELED

                        BiometricPrompt.ERROR_HW_NOT_PRESENT -> BiometricError.HW_NOT_PRESENT
                        BiometricPrompt.ERROR_HW_UNAVAILABLE -> BiometricError.HW_UNAVAILABLE

                        BiometricPrompt.ERROR_NO_SPACE -> BiometricError.NO_SPACE

                        BiometricPrompt.ERROR_TIMEOUT -> BiometricError.TIMEOUT
                        BiometricPrompt.ERROR_UNABLE_TO_PROCESS -> BiometricError.UNABLE_TO_PROCESS

                        BiometricPrompt.ERROR_LOCKOUT -> BiometricError.LOCKOUT
                        BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> BiometricError.LOCKOUT_PERMANENT

                        BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL,
                        BiometricPrompt.ERROR_NO_BIOMETRICS -> BiometricError.NO_BIOMETRICS

                        BiometricPrompt.ERROR_USER_CANCELED -> BiometricError.USER_CANCELED
                        BiometricPrompt.ERROR_NEGATIVE_BUTTON -> BiometricError.USER_CANCELED

                        BiometricPrompt.ERROR_VENDOR -> BiometricError.VENDOR

                        else -> BiometricError.CANCELED
                    }

                    emitter.onNext(
                        BiometricAuthResult.Failed(
                            reason = error,
                            message = errString
                        )
                    )
                    emitter.onComplete()
                }

                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()

                    emitter.onNext(
                        BiometricAuthResult.HelpRequired(helpData = Absent)
                    )
                }

                // Help codes are forwarded with their text, as in the fingerprint path.
                override fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence) {
                    super.onAuthenticationHelp(helpCode, helpString)

                    emitter.onNext(
                        BiometricAuthResult.HelpRequired(helpData = optionalOf(helpCode to helpString))
                    )
                }

                override fun onAuthenticationSucceeded(result: BiometricPromptApi28.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)

                    emitter.onNext(
                        BiometricAuthResult.Authenticated(
                            signature = checkNotNull(result.cryptoObject.signature)
                        )
                    )
                    emitter.onComplete()
                }
            }

            // Context.getMainExecutor needs API 28, the same level the framework prompt itself
            // requires.
            biometricPrompt.authenticate(
                BiometricPromptApi28.CryptoObject(signature),
                cancellationSignal,
                manager.application.mainExecutor,
                authenticationCallback
            )

            // Disposal cancels the framework prompt through this signal.
            emitter.setCancellable { cancellationSignal.cancel() }
        }

        /**
         * Writes the enum's Int value, which observeBiometricAuthState later maps back through
         * parseBiometricAuthState.
         */
        private fun applyBiometricAuthState(
            manager: BiometricAuthManager,
            biometricAuthState: BiometricAuthState
        ) {
            manager.biometricAuthState.set(biometricAuthState.value)
        }
    }
}
