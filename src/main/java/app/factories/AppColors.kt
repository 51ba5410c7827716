package app.factories

import lv.belleto.mobile.R

/**
 * The app's colour resources under the names that its screens read.
 */
object AppColors {
    const val background: Int = R.color.background
}
