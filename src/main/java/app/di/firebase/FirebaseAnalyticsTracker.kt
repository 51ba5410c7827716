/*
 * Declares an analytics contract covering several areas: setting and clearing user properties as
 * Completables, putting or clearing single properties by key, logging events with an optional
 * Bundle of parameters and logging errors, and fetching remote config with Boolean, Long and
 * String lookups by key.
 */
package app.di.firebase

import android.os.Bundle
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

interface FirebaseAnalyticsTracker {

    val session: Disposable

    fun setUserProperties(vararg properties: UserProperty): Completable

    fun clearUserProperties(): Completable

    /** clearUserProperties under the name that the old app's migration calls. */
    fun clearData(): b40.b_2 = b40.b_2.from(clearUserProperties())

    fun isRemoteFlagEnabled(key: String): Boolean

    fun putProperty(key: String, value: Any)

    fun logEventWithParams(
        name: String,
        params: Bundle?
    )

    fun fetchRemoteConfig()

    fun clearProperty(key: String)

    fun logError(cause: Throwable)
    fun getLongValue(key: String): Long

    fun observeUserProperties(): Observable<List<UserProperty.BooleanUserProperty>>

    fun getStringValue(key: String): String
}
