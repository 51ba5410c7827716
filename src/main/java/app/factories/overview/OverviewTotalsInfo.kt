/*
 * Immutable pair of a pfm flag and an optional expenses view.
 */
package app.factories.overview

import app.factory.interactor.StatementExpensesView
import functional.util.Optional

data class OverviewTotalsInfo(
        val pfmEnabled: Boolean,
        val expensesView: Optional<StatementExpensesView>
)
