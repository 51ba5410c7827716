/*
 * Reports an error, either a root-detection finding or a biometric error, and dismisses it.
 */
package app.auth2

import app.device3.RootDetection
import com.belleto.mobile.business.authentication.BiometricResult
import functional.util.Either

interface ErrorRetryHandler {
    /**
     * retry defaults to false when callers leave it out, so a plain report does not ask for a
     * retry.
     */
    fun errorRetryRequested(
        error: Either<RootDetection, BiometricResult.BiometricError>,
        retry: Boolean = false,
    )

    fun dismiss()
}
