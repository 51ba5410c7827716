/*
 * Supplies ViewHolderFactory entries, each pairing an overview layout with a constructor that
 * wraps the inflated View in a matching holder, plus a supplier of today's date. The default,
 * budget, fallback and search entries all delegate to createTransactionFeature, so they yield the
 * month-title layout and holder. The other entries each use their own layout and constructor.
 * Every call returns a new ViewHolderFactory, while the constructor objects are stateless
 * singletons shared across calls.
 */
package statement

import android.view.View
import app.listplugin.ViewHolderFactory
import app.overview6.OverviewViewState
import app.overview6.SearchViewHolder
import app.overview6.StatementFooterView
import app.overview6.StatementHeaderView
import app.overview6.StatementSummaryView
import app.overview6.TransactionMonthTitleHolder
import app.overview6.TransactionViewHolder
import org.threeten.bp.LocalDate
import overview.OverviewLayouts

object StatementFeatures {

    /**
     * This is the only entry with concrete type arguments, binding TransactionMonthTitleHolder to
     * SeparatorViewState. The delegating functions expose the same factory as star-projected.
     */
    fun createTransactionFeature(): ViewHolderFactory<TransactionMonthTitleHolder, OverviewViewState.SeparatorViewState> =
        ViewHolderFactory(
            viewLayoutId = OverviewLayouts.transactionMonthTitle,
            create = TransactionViewConstructor
        )

    fun createDefaultFeature(): ViewHolderFactory<*, *> = createTransactionFeature()

    fun createBudgetFeature(): ViewHolderFactory<*, *> = createTransactionFeature()

    fun createFallbackFeature(): ViewHolderFactory<*, *> = createTransactionFeature()

    /**
     * Pairs the search item layout with SearchViewHolder.
     */
    fun createCardFeature(): ViewHolderFactory<*, *> = ViewHolderFactory(
        viewLayoutId = OverviewLayouts.searchItem,
        create = CardViewConstructor
    )

    /**
     * Pairs the statement footer layout with StatementFooterView.
     */
    fun createLoanFeature(): ViewHolderFactory<*, *> = ViewHolderFactory(
        viewLayoutId = OverviewLayouts.statementFooter,
        create = LoanViewConstructor
    )

    /**
     * Pairs the statement summary layout with StatementSummaryView.
     */
    fun createSavingsFeature(): ViewHolderFactory<*, *> = ViewHolderFactory(
        viewLayoutId = OverviewLayouts.statementSummary,
        create = SavingsViewConstructor
    )

    /**
     * Pairs the statement header layout with StatementHeaderView.
     */
    fun createAccountFeature(): ViewHolderFactory<*, *> =
        ViewHolderFactory(
            viewLayoutId = OverviewLayouts.statementHeader,
            create = AccountViewConstructor
        )

    /**
     * This is the only factory here that sets isFullSpan to true; the others keep the
     * ViewHolderFactory default. It pairs the transaction item layout with TransactionViewHolder.
     */
    fun createHiddenFeature(): ViewHolderFactory<*, *> =
        ViewHolderFactory(
            viewLayoutId = OverviewLayouts.transactionItem,
            isFullSpan = true,
            create = BudgetViewConstructor
        )

    fun createSearchFeature(): ViewHolderFactory<*, *> = createTransactionFeature()

    /**
     * Returns the supplier itself, so the date is read from the system clock in the default time
     * zone each time it is invoked, not when this function runs. A supplier obtained before
     * midnight and invoked after it returns the next day.
     */
    fun getTodayProvider(): () -> LocalDate = TodayDateSupplier

    private object TransactionViewConstructor : (View) -> TransactionMonthTitleHolder {
        override fun invoke(view: View): TransactionMonthTitleHolder = TransactionMonthTitleHolder(view)
    }

    private object CardViewConstructor : (View) -> SearchViewHolder {
        override fun invoke(view: View): SearchViewHolder = SearchViewHolder(view)
    }

    private object LoanViewConstructor : (View) -> StatementFooterView {
        override fun invoke(view: View): StatementFooterView = StatementFooterView(view)
    }

    private object SavingsViewConstructor : (View) -> StatementSummaryView {
        override fun invoke(view: View): StatementSummaryView = StatementSummaryView(view)
    }

    private object AccountViewConstructor : (View) -> StatementHeaderView {
        override fun invoke(view: View): StatementHeaderView = StatementHeaderView(view)
    }

    /**
     * Used only by createHiddenFeature.
     */
    private object BudgetViewConstructor : (View) -> TransactionViewHolder {
        override fun invoke(view: View): TransactionViewHolder = TransactionViewHolder(view)
    }

    private object TodayDateSupplier : () -> LocalDate {
        override fun invoke(): LocalDate = LocalDate.now()
    }
}
