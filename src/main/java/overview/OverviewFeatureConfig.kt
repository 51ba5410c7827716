/*
 * Describes the overview feature as a navigation item, with a fixed string key, the overview title
 * and icon resources, and the constant order value 10.
 */
package overview

import app.factories.core.NavigationItemDetails

object OverviewFeatureConfig : NavigationItemDetails {

    override val key: String
        get() {
            return "feature_overview"
        }

    override val titleResId: Int
        get() {
            return StringResources.overview_title
        }

    override val iconResId: Int
        get() {
            return IconResources.ic_overview
        }

    override val order: Int
        get() {
            return 10
        }

}
