/*
 * Input for DetailedExpensesUseCase.map, holding a customer id and a date period.
 */
package app.factory.interactor

import functional.util.LocalDateRange

data class DetailedExpensesInput(val customerId: String, val period: LocalDateRange)
