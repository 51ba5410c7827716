/*
 * Registers the cards entry for navigation with a fixed key, a title, an icon and an order value
 * of 30.
 */
package app.factories

import app.factories.core.NavigationItemDetails

internal object CardsFeature : NavigationItemDetails {

    override val key: String = "feature_cards"

    override val titleResId: Int = AppStrings.cards_title

    override val iconResId: Int = DrawableRes.cards_icon

    override val order: Int = 30
}
