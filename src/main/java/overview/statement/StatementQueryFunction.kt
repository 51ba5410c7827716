/*
 * Turns optional account ids into a statement query result. When ids are present, it calls
 * confirmPayment on the interactor's overviewRepository with the selected customer's id and type.
 * When they are absent, it makes no repository call and returns w_2.z with
 * QueryResult.QuerySuccess.
 */
package overview.statement

import io.reactivex.SingleSource
import b40.w_2
import com.belleto.mobile.business.overview.plugins.statement.OverviewStatementInteractorImpl
import functional.util.Absent
import functional.util.Optional
import functional.util.QueryResult
import functional.util.Some
import functional.util.optionalOf
import io.reactivex.functions.Function

class StatementQueryFunction<T, R>(
    private val interactor: OverviewStatementInteractorImpl
) : Function<Optional<List<String>>, SingleSource<out QueryResult>> {

    /**
     * Works in two steps: it wraps the repository call in an Optional, then unwraps it, with the
     * absent case getting the fixed QuerySuccess result.
     */
    override fun apply(optionalAccountIds: Optional<List<String>>): SingleSource<out QueryResult> {
        val statementQuery = when (optionalAccountIds) {
            // Absent maps straight to Absent, so the repository is never called.
            Absent -> Absent
            is Some -> optionalOf(
                interactor.overviewRepository.confirmPayment(
                    interactor.selectedCustomer.id,
                    interactor.selectedCustomer.type,
                    optionalAccountIds.value
                )
            )
        }
        // Without account ids there is nothing to query
        return when (statementQuery) {
            Absent -> w_2.z(QueryResult.QuerySuccess)
            is Some -> statementQuery.value
        }
    }
}
