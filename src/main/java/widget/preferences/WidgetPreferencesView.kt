/*
 * Contract the widget preferences presenter binds to: four user-input streams go out, and reduced
 * view states come in through ValueConsumer.
 */
package widget.preferences

import app.common.ValueConsumer
import app.core.factory.WidgetPreferenceType
import io.reactivex.Observable

interface WidgetPreferencesView : ValueConsumer<WidgetPreferencesViewState> {

      fun observeBackClicks(): Observable<Unit>

      fun observeRetryClicks(): Observable<Unit>

      fun observePreferenceClicks(): Observable<WidgetPreferenceType>

      fun observeSelectedAccounts(): Observable<Set<String>>

}
