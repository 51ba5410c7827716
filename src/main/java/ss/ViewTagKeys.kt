package ss

import lv.belleto.mobile.R

/**
 * The ids of the views that the screens here look up by key.
 */
object ViewTagKeys {
    const val CANCEL_BTN: Int = R.id.CANCEL_BTN
    const val DONE_BTN: Int = R.id.DONE_BTN
    const val ROOT_VIEW: Int = R.id.ROOT_VIEW
}
