package app.services

import lv.belleto.mobile.R

/**
 * The colours that the screens importing this holder use, by the names they read.
 */
object ColorIds {
    val BACKGROUND: Int = R.color.not_auth_services_background
}
