package res

import lv.belleto.mobile.R

/**
 * The contact feature's drawables under the names that its files read.
 */
object DrawableResIds {
    const val contactFeatureIcon: Int = R.drawable.ic_contact_navigation
}
