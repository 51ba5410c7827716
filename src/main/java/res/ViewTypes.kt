package res

import lv.belleto.mobile.R

/**
 * The layouts of the contact list's rows under the names that its files read.
 */
object ViewTypes {
    const val contactHeaderItem: Int = R.layout.item_contact_header
    const val contactMethodItem: Int = R.layout.item_contact_method
}
