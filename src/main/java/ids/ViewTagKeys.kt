package ids

import lv.belleto.mobile.R

/**
 * The ids of the views that the screens here look up by key.
 */
object ViewTagKeys {
    const val CANCEL_BTN: Int = R.id.CANCEL_BTN
    const val MESSAGE: Int = R.id.MESSAGE
    const val RETRY_BTN: Int = R.id.RETRY_BTN
    const val TITLE: Int = R.id.TITLE
}
