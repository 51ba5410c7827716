/*
 * View contract that shows a standing order from the UrlComponents it is given.
 */
package app.standingorder2

import app.domain.UrlComponents
import app.router.BaseView

interface StandingOrderView : BaseView {

    fun showStandingOrder(components: UrlComponents)
}
