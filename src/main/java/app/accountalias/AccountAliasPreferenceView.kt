/*
 * Alias preference view contract: consumes view states, emits change requests.
 */
package app.accountalias

import app.common.ValueConsumer
import io.reactivex.Observable

interface AccountAliasPreferenceView : ValueConsumer<AccountAliasPreferenceViewState> {

    fun observeAliasChangeRequests(): Observable<Unit>
}
