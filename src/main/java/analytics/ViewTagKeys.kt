package analytics

import lv.belleto.mobile.R

/**
 * The ids of the views that the screens here look up by key.
 */
object ViewTagKeys {
    const val analyticsInfo: Int = R.id.analyticsInfo
    const val analyticsName: Int = R.id.analyticsName
}
