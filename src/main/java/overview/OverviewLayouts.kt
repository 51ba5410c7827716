package overview

/**
 * The overview's layouts under the names that its adapters and plug-in registries read.
 */
object OverviewLayouts {
    const val accountItemLayout: Int = R.layout.item_overview_account
    const val savingsItemLayout: Int = R.layout.item_overview_savings_account
    const val overviewAccountItemLayout: Int = R.layout.item_overview_accounts_account
}
