package app.pega

import lv.belleto.mobile.R

/**
 * The ids of the views that the top offers list item binds.
 */
object ViewIds {
    const val topOfferBody: Int = R.id.topOfferBody
    const val topOfferNegativeButton: Int = R.id.topOfferNegativeButton
    const val topOfferPositiveButton: Int = R.id.topOfferPositiveButton
}
