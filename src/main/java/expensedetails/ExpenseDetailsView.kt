/*
 * Contract between presenter and screen: three intent streams, plus accept for rendering each
 * ExpenseDetailsViewState.
 */
package expensedetails

import app.common.ValueConsumer
import functional.util.LocalDateRange
import io.reactivex.Observable

interface ExpenseDetailsView : ValueConsumer<ExpenseDetailsViewState> {

    fun observeBackClicks(): Observable<Unit>

    fun observeRetryClicks(): Observable<Unit>

    fun observeSelectedDateRange(): Observable<LocalDateRange>

}
