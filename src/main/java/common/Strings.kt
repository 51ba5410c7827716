package common

import lv.belleto.mobile.R

/** The general error text, by the name that the payment request opening's view reads. */
object Strings {
    const val errorGeneralError: Int = R.string.error_general_error
}
