package app.tornetia

import app.domain.Money
import app.factory.interactor.EnrichedExpenseCategory

/**
 * Current-month fields are nullable, so callers must handle their absence.
 */
data class TorneTiaInfo(
    val pfmOnboarded: Boolean,
    val isEligibleForOnboarding: Boolean,
    val currentMonthExpenses: Money?,
    val currentMonthExpenseCategories: List<EnrichedExpenseCategory>?
)
