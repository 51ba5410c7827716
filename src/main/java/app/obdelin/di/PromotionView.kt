/*
 * View contract for showing or hiding a promotion, streaming lists of boolean user properties, and
 * opening promotion URLs or links.
 */
package app.obdelin.di

import app.di.firebase.UserProperty
import b40.o_2

interface PromotionView {

  fun showPromotion()
  fun hidePromotion()
  fun observePromotions(): o_2<List<UserProperty.BooleanUserProperty>>
  fun openPromotionUrl(url: String)

  fun openPromotionLink(link: String)
}
