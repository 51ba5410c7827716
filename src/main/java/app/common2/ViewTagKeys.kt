package app.common2

import lv.belleto.mobile.R

/**
 * The ids of the views that the screens here look up by key.
 */
object ViewTagKeys {
    const val cancelButton: Int = R.id.cancelButton
}
