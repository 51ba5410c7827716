package app.transfer2

import lv.belleto.mobile.R

/**
 * The icons of the transfer search's result rows, by the names their view holder reads.
 */
object Drawables {
    val historicalInputIcon: Int = R.drawable.ic_search_history
    val phoneContactIcon: Int = R.drawable.ic_search_phone_contact
    val phoneNumberIcon: Int = R.drawable.ic_search_phone_number
}
