package app.factories.router

import lv.belleto.mobile.R

/**
 * The layouts that the bottom sheet inflates, by the names it gives them.
 */
object ViewIds {
    const val dialog_bottom_sheet: Int = R.layout.dialog_bottom_sheet
    const val item_bottom_sheet_action: Int = R.layout.item_bottom_sheet_action
}
