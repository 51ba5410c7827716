/*
 * A screen that can refresh itself and reports device verification to a Boolean callback.
 */
package app.cards.googlepay

import app.router.BaseView

interface GooglePayTokensView : BaseView {
  fun refresh()

  fun verifyDevice(callback: (Boolean) -> Unit)
}
