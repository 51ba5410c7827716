/*
 * Streams account info, loads overview data as one QueryResult, and hides or shows the balance for
 * a given account id.
 */
package overview2

import functional.util.QueryResult
import io.reactivex.Observable
import io.reactivex.Single

interface OverviewView {
    fun observeAccountsInfo(): Observable<OverviewAccountsInfo>

    fun loadOverviewData(): Single<QueryResult>

    fun hideBalance(accountId: String)

    fun showBalance(accountId: String)
}
