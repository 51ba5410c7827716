/*
 * Contract for a row that renders an AccountIbankPreferencesViewState through accept and reports
 * taps as the IbankPreference it shows.
 */
package account.ibank.preferences

import app.common.ValueConsumer
import com.belleto.mobile.business.overview.account.preferences.ibank.IbankPreference
import io.reactivex.Observable

internal interface AccountIbankPreferencesView : ValueConsumer<AccountIbankPreferencesViewState> {

    fun observePreferenceClicks(): Observable<IbankPreference>
}
