/*
 * Four action flags, all defaulting to false, so OverviewActionsInfo() enables nothing.
 */
package app.overview5

data class OverviewActionsInfo(
    val moneyTopupEnabled: Boolean = false,
    val creditRepayEnabled: Boolean = false,
    val moneyRequestEnabled: Boolean = false,
    val moneyWithdrawEnabled: Boolean = false
)
