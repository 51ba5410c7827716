package app.factories.router

import lv.belleto.mobile.R

/**
 * The ids of the views that the screens here look up by key.
 */
object ViewTagKeys {
    const val action_icon: Int = R.id.action_icon
    const val action_marker: Int = R.id.action_marker
    const val action_root: Int = R.id.action_root
    const val action_subtitle: Int = R.id.action_subtitle
    const val action_title: Int = R.id.action_title
    const val sheet_actions: Int = R.id.sheet_actions
    const val sheet_subtitle: Int = R.id.sheet_subtitle
    const val sheet_title: Int = R.id.sheet_title
}
