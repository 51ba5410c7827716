package app.meldalio

import com.belleto.mobile.business.push.preferences.PushPreferenceType
import functional.util.QueryResult
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Unlike PushPreferencesService.updatePreference, the update here takes no enabled flag. Fetch,
 * save and update report through QueryResult; the data itself arrives on the observe streams.
 */
interface PushPreferencesRepository {

    /**
     * Observe push preferences.
     */
    fun observePreferences(): Observable<List<CustomerPushPreferences>>

    /**
     * Observe save preferences operation completion.
     */
    fun observeSaveComplete(): Observable<Unit>

    /**
     * Observe push notification enable/disable state.
     */
    fun observeEnabled(): Observable<Boolean>

    /**
     * Turn the push service off when it is on, and on when it is off.
     */
    fun togglePushService(): Single<QueryResult>

    /**
     * Load push preferences while push is on.
     */
    fun reloadPreferences(): Single<QueryResult>

    /**
     * Update push preference.
     */
    fun updatePreference(customerId: String, type: PushPreferenceType): Single<QueryResult>

    /**
     * Reset service state.
     */
    fun reset()

    /** observePreferences under the name the push preferences' presenter calls. */
    fun observePushPreferences(): b40.o_2<List<CustomerPushPreferences>> = b40.o_2.from(observePreferences())
}
