package app.ids

import lv.belleto.mobile.R

/**
 * The ids of the views that the screens here look up by key.
 */
object ViewTagKeys {
    const val retryButton: Int = R.id.retryButton
    const val retryTitle: Int = R.id.retryTitle
    const val retryToolbar: Int = R.id.retryToolbar
}
