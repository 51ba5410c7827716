package app.contact

import app.factories.core.NavigationItemDetails
import res.DrawableResIds
import res.StringResIds

object ContactFeature : NavigationItemDetails {
    override fun getTitleResId(): Int = StringResIds.contactFeatureTitle

    override fun getIconResId(): Int = DrawableResIds.contactFeatureIcon

    /**
     * Fixed value that places this feature among other navigation items by order.
     */
    override fun getOrder(): Int = 50

    override fun getKey(): String = "feature_contact"
}
