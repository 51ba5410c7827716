package app.session3

import account.selection.AccountSummary
import app.overview4.EnrichedTransaction
import functional.util.Optional
import io.reactivex.Observable
import io.reactivex.Single

interface SessionRepository {

    /**
     * Emits once; the Optional is empty when there is no AccountSummary.
     */
    fun observeSessionState(): Single<Optional<AccountSummary>>

    fun observeConfig(): Observable<EnrichedTransaction>

    /** observeSessionState under the name that the transaction details' info presenter calls it by. */
    fun getAccountSummary(): b40.w_2<Optional<AccountSummary>> = b40.w_2.from(observeSessionState())
}
