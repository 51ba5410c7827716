/*
 * Contract for widget data: streams of accounts, stored card ids, and visibility and promotion
 * flags. Reads return streams, saveCardIds and updateCardVisibility return b_2, and the other
 * setters return nothing.
 */
package app.widget4

import b40.b_2
import b40.o_2
import b40.w_2

interface WidgetRepository {
  val accounts: w_2<List<WidgetAccount>>

  fun isWidgetVisible(): o_2<Boolean>

  fun saveCardIds(cardIds: List<String>): b_2
  fun getCardIds(): w_2<List<String>>

  fun setWidgetVisible(shown: Boolean)
  fun setWidgetHidden(hidden: Boolean)
  fun isAliasEnabled(): o_2<Boolean>

  fun isCardVisible(): o_2<Boolean>
  fun updateCardVisibility(visible: Boolean): b_2

  val promotedCardIds: o_2<List<String>>
  fun isCardPromoted(): o_2<Boolean>

  fun reloadWidgets()
  fun clearWidgets()
}
