/*
 * Card data for the widget: type, art URL and an optional digitized id.
 */
package app.widget4

import com.belleto.mobile.business.cards.CardType

data class WidgetAccountCard(
  val type: CardType,
  val artUrl: String,
  val digitizedCardId: String?
)
