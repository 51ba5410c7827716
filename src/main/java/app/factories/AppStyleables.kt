package app.factories

import lv.belleto.mobile.R

/**
 * The app's own views' styleables under the names that the views read.
 */
object AppStyleables {
    val GooglePayButton: IntArray = R.styleable.GooglePayButton
    const val darkTheme: Int = R.styleable.GooglePayButton_darkTheme
}
