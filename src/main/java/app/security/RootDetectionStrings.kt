/*
 * Holds one constant per root detection text, each a copy of a string resource id. Because they
 * are const vals, the value is inlined wherever it is read, so these names carry exactly the same
 * numbers as the R.string fields they copy.
 */
package app.security

import lv.belleto.mobile.R

/**
 * The texts of each root detection reason (app.device3.RootDetection) under the names that the
 * wallet registration's and the biometric signing's screens read; the same resources as
 * rootcheck.RootReasonStrings.
 */
object RootDetectionStrings {
    /**
     * Each name here maps to exactly one resource. Adding a reason means adding both the string
     * resource and a matching constant here.
     */
    const val rootedDevice: Int = R.string.rooted_device
    const val rootedDeviceBbox: Int = R.string.rooted_device_bbox
    const val rootedDeviceBin: Int = R.string.rooted_device_bin
    const val rootedDeviceCloakApps: Int = R.string.rooted_device_cloak_apps
    const val rootedDeviceDangApps: Int = R.string.rooted_device_dang_apps
    const val rootedDeviceMgmApps: Int = R.string.rooted_device_mgm_apps
    const val rootedDeviceSu: Int = R.string.rooted_device_su
    const val rootedDeviceDangProps: Int = R.string.rooted_device_dang_props
    const val rootedDeviceTestKeys: Int = R.string.rooted_device_test_keys
    const val rootedDeviceAlcatel: Int = R.string.rooted_device_alcatel
    const val rootedDeviceMemory: Int = R.string.rooted_device_memory
    const val rootedDeviceProc: Int = R.string.rooted_device_proc
    const val rootedDeviceStrings: Int = R.string.rooted_device_strings
    const val rootedDeviceFiles: Int = R.string.rooted_device_files
    const val rootedConnection: Int = R.string.rooted_connection
    const val rootedStacktrace: Int = R.string.rooted_stacktrace
    const val rootedDebuggable: Int = R.string.rooted_debuggable
    const val rootedBootloader: Int = R.string.rooted_bootloader
}
