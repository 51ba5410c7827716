/*
 * Describes the services navigation entry with its title and icon resources, key and sort order
 * 40.
 */
package app.services

import app.factories.core.NavigationItemDetails
import lv.belleto.mobile.R

object ServicesFeature : NavigationItemDetails {

  override val titleResId: Int = R.string.services_navigation_title

  override val iconResId: Int = R.drawable.ic_services_navigation

  /**
   * The fragment passes this same string when it subscribes for item reselection.
   */
  override val key: String = "feature_services"

  override val order: Int = 40
}
