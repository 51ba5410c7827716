package resources

import lv.belleto.mobile.R

/**
 * The message shown for each kind of failure.
 */
object FailureMessages {
    val unknown: Int = R.string.error_general_error
    val noConnectivity: Int = R.string.error_no_connectivity
    val timeout: Int = R.string.error_timeout
    val http: Int = R.string.error_general_error
}
