package ss

import lv.belleto.mobile.R

/**
 * The general error texts under the names that the screens read.
 */
object ErrorStrings {
    const val error_general_error: Int = R.string.error_general_error
}
