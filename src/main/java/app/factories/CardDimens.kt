package app.factories

import lv.belleto.mobile.R

/**
 * The cards feature's dimensions under the names that its files read.
 */
object CardDimens {
    const val shortcut_icon_size: Int = R.dimen.shortcut_icon_size
    const val googlePayPadding: Int = R.dimen.google_pay_button_padding
    const val googlePayMinHeight: Int = R.dimen.google_pay_button_min_height
}
