/*
 * Pairs an account with a card for the widget; the card may be null.
 */
package app.widget4

import account.selection.Account

data class WidgetAccount(
  val account: Account,
  val card: WidgetAccountCard?
)
