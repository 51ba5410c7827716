package overview

/**
 * The overview's layouts under the names that its adapters and plug-in registries read.
 */
object OverviewLayouts {
    const val accountItemLayout: Int = R.layout.item_overview_account
    const val savingsItemLayout: Int = R.layout.item_overview_savings_account
    const val overviewAccountItemLayout: Int = R.layout.item_overview_accounts_account
    const val accountIbankPreferences: Int = R.layout.item_account_ibank_preference
    /** An account's currencies (accounts.AccountsModule): the screen that lists them. */
    const val accounts: Int = R.layout.view_currencies
    // The account preferences (feature.plugins.PluginsModule).
    const val plugins: Int = R.layout.view_account_preferences

    // The statement's rows (statement.StatementFeatures): a section's title, the search header,
    // the loading row, the first load (the statement's shimmer), the empty statement and one transaction.
    const val transactionMonthTitle: Int = R.layout.item_statement_month_title
    const val searchItem: Int = R.layout.item_statement_search
    const val statementFooter: Int = R.layout.item_statement_loading
    const val statementSummary: Int = R.layout.item_statement_full_loading
    const val statementHeader: Int = R.layout.item_statement_no_content
    const val transactionItem: Int = R.layout.item_statement_transaction
}
