/*
 * Declares a Single-returning expense load, an overview refresh and an Observable of
 * OverviewTotalsInfo.
 */
package app.factories.overview

import io.reactivex.Observable
import io.reactivex.Single as Single2
import functional.util.QueryResult

interface OverviewView {

    fun loadExpenses(): Single2<QueryResult>

    fun refreshOverview()

    fun observeTotalsInfo(): Observable<OverviewTotalsInfo>
}
