package app.resources

import lv.belleto.mobile.R

/**
 * The ids of the views that the screens here look up by key.
 */
object ViewTagKeys {
    const val PREFERENCES_LIST: Int = R.id.PREFERENCES_LIST
    /** The toolbar, by the id that the toolbar buttons of the screen's child nodes look for it by. */
    const val TOOLBAR: Int = R.id.toolbar
}
