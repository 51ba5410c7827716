/*
 * Contract for the screen: it consumes account preferences view states and exposes back-click
 * events.
 */
package app.overview.accountpreferences

import app.common.ValueConsumer
import io.reactivex.Observable

interface AccountPreferencesView : ValueConsumer<AccountPreferencesViewState> {

    fun observeBackClicks(): Observable<Unit>
}
