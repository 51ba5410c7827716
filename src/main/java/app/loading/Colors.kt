package app.loading

import lv.belleto.mobile.R

/**
 * The colour resources of the loading indicators, the transitions and the form fields.
 */
object Colors {
    const val COLOR_AWAITING_ARC: Int = R.color.COLOR_AWAITING_ARC
    const val COLOR_AWAITING_TRACK: Int = R.color.COLOR_AWAITING_TRACK
    const val COLOR_MDS_ANIMATIONS: Int = R.color.COLOR_MDS_ANIMATIONS
    const val COLOR_MDS_ERROR: Int = R.color.COLOR_MDS_ERROR
    const val background: Int = R.color.background
    const val tint: Int = R.color.tint
}
