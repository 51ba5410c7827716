/*
 * Copies the four enabled flags of an actions info one-to-one into a view state, leaving the id at
 * its default.
 */
package di.cards

import app.overview5.OverviewActionsInfo

public fun OverviewActionsInfo.toOverviewActionsViewState(): OverviewActionsViewState {
    return OverviewActionsViewState(
        moneyTopupEnabled = moneyTopupEnabled,
        creditRepayEnabled = creditRepayEnabled,
        moneyRequestEnabled = moneyRequestEnabled,
        moneyWithdrawEnabled = moneyWithdrawEnabled
    )
}
