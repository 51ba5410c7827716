/*
 * Contract for the preferences view: it consumes PreferencesViewState values and exposes
 * navigation, error-message and secret-unlock event streams.
 */
package preferences

import app.common.ValueConsumer
import io.reactivex.Observable

interface PreferencesViewContract : ValueConsumer<PreferencesViewState> {
    fun navigationClicks(): Observable<Unit>
    fun errorMessages(): Observable<String>
    fun secretUnlocks(): Observable<Unit>
}
