package app.meldalio

import com.belleto.mobile.business.push.preferences.PushPreferenceType
import functional.util.QueryResult
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Here updatePreference takes the target enabled state explicitly, and loading is loadPreferences
 * rather than the repository's reloadPreferences.
 */
interface PushPreferencesService {

    /**
     * Observe push preferences.
     */
    fun observePreferences(): Observable<List<CustomerPushPreferences>>

    /**
     * Load push preferences.
     */
    fun loadPreferences(): Single<QueryResult>

    /**
     * Remove all preferences from the service.
     */
    fun clearAll()

    /**
     * Update push preference.
     */
    fun updatePreference(customerId: String, type: PushPreferenceType, enabled: Boolean): Single<QueryResult>

    /** loadPreferences, clearAll and updatePreference under the names the push preferences' interactor calls. */
    fun queryPushPreferences(): Single<QueryResult> = loadPreferences()

    fun clearPushPreferences() = clearAll()

    fun modifyPushPreference(customerId: String, type: PushPreferenceType, newStatus: Boolean): Single<QueryResult> =
        updatePreference(customerId, type, newStatus)
}
