/*
 * Declares logout, a stream of login completions, a one-shot session query, and a stream of
 * optional session state.
 */
package app.session5

import app.factory.interactor.EnrichedStatementDetailedExpenses
import functional.util.Optional
import functional.util.QueryResult
import io.reactivex.Observable
import io.reactivex.Single

interface SessionView {
    fun logout()
    fun observeLoginResult(): Observable<Unit>
    fun getSession(): Single<QueryResult>
    fun observeSessionState(): Observable<Optional<EnrichedStatementDetailedExpenses>>

}
