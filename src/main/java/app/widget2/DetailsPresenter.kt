/*
 * Presenter contract: getItems gives optional expenses in o_2, fetchDetails gives a QueryResult in
 * w_2 for a date range.
 */
package app.widget2

import app.factory.interactor.EnrichedStatementDetailedExpenses
import b40.o_2
import b40.w_2
import functional.util.LocalDateRange
import functional.util.Optional
import functional.util.QueryResult

interface DetailsPresenter {
    fun getItems(): o_2<Optional<EnrichedStatementDetailedExpenses>>
    fun fetchDetails(data: LocalDateRange): w_2<QueryResult>
    fun onItemSelected(item: LocalDateRange)
    fun refresh()
}
