/*
 * Declares what the settings screen supplies: an optional loan offer stream, a settings load
 * query, and clearing the selection.
 */
package app.di.overview2

import app.di.cards2.LoanOffer
import io.reactivex.Observable
import io.reactivex.Single
import functional.util.Optional
import functional.util.QueryResult

interface SettingsView {
    fun observeActiveAccounts(): Observable<Optional<LoanOffer>>
    fun loadSettings(): Single<QueryResult>
    fun clearSelection()
}
