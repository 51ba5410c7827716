package app.overview5

import app.domain.Money
import app.router.BaseView

interface OverviewActionsScreen : BaseView {
    /**
     * money may be null here and in showDetails; every destination argument may be null too.
     */
    fun showAction(money: Money?)

    fun showDetails(money: Money?)

    fun showEmpty()

    fun openTransfer(destination: String?)

    fun openCards(destination: String?)

    fun openServices(destination: String?)

    fun openPegaOffers()

    fun openUrl(destination: String?)

    fun closeActions()
}
