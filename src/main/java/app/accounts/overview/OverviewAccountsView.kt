/*
 * Row contract: it receives an account's state and emits account ids for clicks and long clicks.
 */
package app.accounts.overview

import app.common.ValueConsumer
import io.reactivex.Observable

interface OverviewAccountsView : ValueConsumer<OverviewAccountState> {
    fun observeAccountLongClicks(): Observable<String>
    fun observeAccountClicks(): Observable<String>
}
