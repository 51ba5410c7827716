/*
 * Gives the root-check reason strings as constants named exactly like their string resources, each
 * holding the same Int id. Code reads RootReasonStrings.rooted_device where it would read
 * R.string.rooted_device.
 */
package rootcheck

import lv.belleto.mobile.R

/**
 * String resources under the names that the screens read.
 */
object RootReasonStrings {
    /**
     * Each constant holds its resource's id, not its text. The text has to be resolved through a
     * Context or Resources before it is shown.
     */
    const val rooted_bootloader: Int = R.string.rooted_bootloader
    const val rooted_connection: Int = R.string.rooted_connection
    const val rooted_debuggable: Int = R.string.rooted_debuggable
    const val rooted_device: Int = R.string.rooted_device
    const val rooted_device_alcatel: Int = R.string.rooted_device_alcatel
    const val rooted_device_bbox: Int = R.string.rooted_device_bbox
    const val rooted_device_bin: Int = R.string.rooted_device_bin
    const val rooted_device_cloak_apps: Int = R.string.rooted_device_cloak_apps
    const val rooted_device_dang_apps: Int = R.string.rooted_device_dang_apps
    const val rooted_device_dang_props: Int = R.string.rooted_device_dang_props
    const val rooted_device_files: Int = R.string.rooted_device_files
    const val rooted_device_memory: Int = R.string.rooted_device_memory
    const val rooted_device_mgm_apps: Int = R.string.rooted_device_mgm_apps
    const val rooted_device_proc: Int = R.string.rooted_device_proc
    const val rooted_device_strings: Int = R.string.rooted_device_strings
    const val rooted_device_su: Int = R.string.rooted_device_su
    const val rooted_device_test_keys: Int = R.string.rooted_device_test_keys
    /**
     * A new reason needs both the string resource and a matching constant here.
     */
    const val rooted_stacktrace: Int = R.string.rooted_stacktrace
}
