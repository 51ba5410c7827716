/*
 * Turns a biometric onboarding error into a RootDetectionResult and decides what a cancel does
 * with it. The constructor computes errorAction once, so biometricRepository is read only at
 * construction, and rootState keeps returning that cached value. onCanceled dismisses, asks the
 * listener for a retry, asks for a retry with a true flag, or routes to system enrolling and
 * retries after that emits. A Left reason always becomes DeviceRooted and dismisses on cancel.
 */
package com.belleto.mobile.business.biometric.onboarding.error

import app.biometric4.BiometricRepository
import com.belleto.mobile.business.authentication.BiometricResult
import app.device3.RootDetection
import functional.util.Either
import app.auth2.AuthenticationCallback
import app.auth2.ErrorRetryHandler
import app.auth2.RootDetectionResult
import app.auth2.RootedDeviceListener
import app.router.RouterInteractor

class BiometricOnboardingErrorHandlerInteractorImpl(
    biometricRepository: BiometricRepository,
    private val errorReason: Either<RootDetection, BiometricResult.BiometricError>,
    private val listener: ErrorRetryHandler
) : RouterInteractor<RootedDeviceListener>(),
    AuthenticationCallback {

    /**
     * The when is an expression over the enum, so it must stay exhaustive; any new BiometricError
     * constant has to be mapped here before this compiles.
     */
    private val errorAction: RootDetectionResult = when (errorReason) {
        is Either.Right -> {
            when (errorReason.value) {
                BiometricResult.BiometricError.NO_BIOMETRICS -> RootDetectionResult.Checking

                BiometricResult.BiometricError.NO_SPACE,
                BiometricResult.BiometricError.HW_NOT_PRESENT -> RootDetectionResult.Unchecked

                BiometricResult.BiometricError.INVALID_KEY,
                BiometricResult.BiometricError.HW_UNAVAILABLE,
                BiometricResult.BiometricError.TIMEOUT,
                BiometricResult.BiometricError.UNABLE_TO_PROCESS,
                BiometricResult.BiometricError.VENDOR -> RootDetectionResult.Safe

                BiometricResult.BiometricError.LOCKOUT,
                BiometricResult.BiometricError.LOCKOUT_PERMANENT -> RootDetectionResult.Unknown

                BiometricResult.BiometricError.SIGNING_ERROR -> {
                    // The repository is read only here, so a key that becomes invalidated after
                    // construction does not change rootState.
                    val rootDetected = biometricRepository.isBiometricKeyInvalidated()
                    if (rootDetected) RootDetectionResult.Failed else RootDetectionResult.Safe
                }

                BiometricResult.BiometricError.CANCELED,
                BiometricResult.BiometricError.USER_CANCELED -> RootDetectionResult.Pending
            }
        }
        is Either.Left -> RootDetectionResult.DeviceRooted(errorReason.value)
    }

    override val rootState: RootDetectionResult
        get() = errorAction

    override fun onSuccess() {
        listener.dismiss()
    }

    /**
     * For example, TIMEOUT maps to Safe, so a cancel requests a retry with the same errorReason,
     * while HW_NOT_PRESENT maps to Unchecked and dismisses through onSuccess.
     */
    override fun onCanceled() {
        when (rootState) {
            RootDetectionResult.Unknown,
            RootDetectionResult.Unchecked,
            is RootDetectionResult.DeviceRooted -> onSuccess()
            RootDetectionResult.Safe,
            RootDetectionResult.Pending -> listener.errorRetryRequested(errorReason)
            // Failed arises only from SIGNING_ERROR with an invalidated key, and it is the only
            // case that passes true as the second argument.
            RootDetectionResult.Failed -> listener.errorRetryRequested(errorReason, true)
            // The retry waits on the enrolling route and runs on each emission, not straight away.
            RootDetectionResult.Checking -> {
                route()
                    .toBiometricSystemEnrolling()
                    .subscribe {
                        listener.errorRetryRequested(errorReason)
                    }
                    .addOnMain()
            }
        }
    }
}
