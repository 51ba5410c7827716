/*
 * View contract whose single no-argument callback signals a card update.
 */
package listeners

import app.router.BaseView

interface CardUpdateListener : BaseView {

    fun onCardUpdated()
}
