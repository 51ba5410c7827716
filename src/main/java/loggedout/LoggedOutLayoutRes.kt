package loggedout

import lv.belleto.mobile.R

/**
 * The layout of the not-logged-in screen (the logged-out plugins' container).
 */
object LoggedOutLayoutRes {
    const val loggedOutLayout: Int = R.layout.view_logged_out
}
