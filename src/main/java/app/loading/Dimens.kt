package app.loading

import lv.belleto.mobile.R

/**
 * The dimension resources of the loading indicators and the scrolling toolbars.
 */
object Dimens {
    const val DIMEN_AWAITING_STROKE_WIDTH: Int = R.dimen.DIMEN_AWAITING_STROKE_WIDTH
    const val elevation: Int = R.dimen.elevation
    const val innerButtonSize: Int = R.dimen.innerButtonSize
}
