/*
 * Base view that shows an account id and round-ups as on, off or hidden.
 */
package app.overview.savingmethods

import app.router.BaseView

interface RoundUpStateView: BaseView {

    fun showAccountId(accountId: String)

    fun showRoundUpsOn()

    fun showRoundUpsOff()

    fun hideRoundUps()
}
