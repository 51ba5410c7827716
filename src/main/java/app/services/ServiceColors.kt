package app.services

import lv.belleto.mobile.R

/**
 * The colours that the services' screens importing this holder set, by the names they read: the
 * alias overview's unlink action in the error red, as a removing action.
 */
object ServiceColors {
    val unlinkTitle: Int = R.color.primary_red
}
