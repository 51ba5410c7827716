package app.auth2

import app.router.BaseView
import io.reactivex.Completable

interface RootedDeviceListener : BaseView {
    /**
     * A Completable carries no value, only completion or an error.
     */
    fun getRootDetectionState(): Completable

    /** getRootDetectionState under the name the onboarding's error handler calls it by: the system's biometric enrolment. */
    fun toBiometricSystemEnrolling(): Completable = getRootDetectionState()
}
