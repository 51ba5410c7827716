/*
 * Declares the preferences-access view as a source of preferences-request clicks and a consumer of
 * view states.
 */
package account.preferences

import app.common.ValueConsumer
import io.reactivex.Observable

interface AccountPreferencesAccessView : ValueConsumer<AccountPreferencesAccessViewState> {
	fun observePreferencesRequestClicks(): Observable<Unit>
}
