/*
 * Onboarding flags plus the current month's expense total and categories, either of which may be
 * null.
 */
package app.tornetia

import app.domain.MonetaryValue
import app.factory.interactor.EnrichedExpenseCategory

data class OverviewExpensesInfo(
    val pfmOnboarded: Boolean,
    val eligibleForOnboarding: Boolean,
    val currentMonthExpenses: MonetaryValue?,
    val currentMonthExpenseCategories: List<EnrichedExpenseCategory>?
)
