package app.factories

import lv.belleto.mobile.R

/**
 * The app's colour resources under the names that its screens read.
 */
object AppColors {
    const val background: Int = R.color.background
    const val refresh_color_primary: Int = R.color.refresh_color_primary
    const val refresh_color_secondary: Int = R.color.refresh_color_secondary
    const val no_cards_message_highlight: Int = R.color.no_cards_message_highlight
}
