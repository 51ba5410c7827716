package app.resources.ids

import lv.belleto.mobile.R

/**
 * The ids of the views that the screens here look up by key.
 */
object ViewTagKeys {
    const val app_services_preference_disabled_group: Int = R.id.app_services_preference_disabled_group
    const val app_services_preference_group: Int = R.id.app_services_preference_group
    const val preference_separator_title: Int = R.id.preference_separator_title
}
