package app.services

import lv.belleto.mobile.R

/**
 * The pictures that the screens importing this holder show, by the names they read.
 */
object DrawableIds {
    val ILLUSTRATION: Int = R.drawable.img_not_auth_services
}
