package res

import lv.belleto.mobile.R

/**
 * The contact feature's strings under the names that its files read.
 */
object StringResIds {
    const val contactFeatureTitle: Int = R.string.contact_navigation_title
    const val contactTabPrivate: Int = R.string.contact_tab_private
    const val contactTabBusiness: Int = R.string.contact_tab_business
}
