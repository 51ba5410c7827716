/*
 * Models the states of a root check as a closed set: six fixed states without data, plus
 * DeviceRooted, which carries the RootDetection reason found.
 */
package app.auth2

import app.device3.RootDetection

sealed class RootDetectionResult {
    object Unknown : RootDetectionResult()
    object Unchecked : RootDetectionResult()
    object Pending : RootDetectionResult()
    object Checking : RootDetectionResult()
    object Safe : RootDetectionResult()
    object Failed : RootDetectionResult()
    /**
     * This is the only state that carries data; as a data class, two instances with equal reasons
     * compare equal.
     */
    data class DeviceRooted(val rootReason: RootDetection) : RootDetectionResult()
}
