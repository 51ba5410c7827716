/*
 * Describes the transfer navigation item: its sort order, title and icon resources, and a key
 * string that TransferScreen also uses.
 */
package app.transfer2

import app.factories.core.NavigationItemDetails

internal object TransferFeature : NavigationItemDetails {
	
	override val order: Int = 20
	
	override val titleResId: Int = R.string.navigation_item_transfer
	
	override val iconResId: Int = R.drawable.ic_navigation_transfer
	
	override val key: String = "feature_transfer"
}
