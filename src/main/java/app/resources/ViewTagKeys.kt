package app.resources

import lv.belleto.mobile.R

/**
 * The ids of the views that the screens here look up by key.
 */
object ViewTagKeys {
    const val PREFERENCES_LIST: Int = R.id.PREFERENCES_LIST
    const val TOOLBAR: Int = R.id.TOOLBAR
}
