/*
 * Describes the contact screen's navigation entry: its title and icon resources, a sort order of
 * 50 and the key feature_contact.
 */
package app.contact

import app.factories.core.NavigationItemDetails
import res.DrawableResIds
import res.StringResIds

object ContactFeature : NavigationItemDetails {
    override val titleResId: Int get() = StringResIds.contactFeatureTitle

    override val iconResId: Int get() = DrawableResIds.contactFeatureIcon

    override val order: Int get() = 50

    override val key: String get() = "feature_contact"
}
