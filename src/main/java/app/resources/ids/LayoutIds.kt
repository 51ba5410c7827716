package app.resources.ids

import lv.belleto.mobile.R

/**
 * The layouts of the preference rows, by the view types that the preferences list gives them.
 */
object LayoutIds {
    const val preference_information: Int = R.layout.preference_information
    const val preference_on_off: Int = R.layout.preference_on_off
    const val preference_separator: Int = R.layout.preference_separator
    const val preference_app_services: Int = R.layout.preference_app_services
}
