package app.viewtags

import lv.belleto.mobile.R

/**
 * The ids of the views that the screens here look up by key.
 */
object ViewTagKeys {
    const val ACTION: Int = R.id.ACTION
}
