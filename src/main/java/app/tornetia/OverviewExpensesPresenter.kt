/*
 * Gives observers the query state and an Optional expenses snapshot, and offers a refresh call.
 */
package app.tornetia

import b40.o_2
import b40.w_2
import functional.util.Optional
import functional.util.QueryResult

interface OverviewExpensesPresenter {

    fun observeState(): w_2<QueryResult>
    fun observeExpenses(): o_2<Optional<OverviewExpensesInfo>>

    fun refresh()
}
