package app.transfer2

import app.factories.core.NavigationItemDetails

internal object TransferFeature : NavigationItemDetails {
	
	override fun getOrder(): Int = 20
	
	override fun getTitleResId(): Int = R.string.navigation_item_transfer
	
	override fun getIconResId(): Int = R.drawable.ic_navigation_transfer
	
	/**
	 * TransferScreen subscribes to reselects with this same key.
	 */
	override fun getKey(): String = "feature_transfer"
}
