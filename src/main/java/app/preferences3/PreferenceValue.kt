/*
 * Binds one key to SharedPreferences through an adapter and turns the shared key-change stream
 * into a stream of values for that key. Changes to other keys are filtered out, AllKeys passes,
 * and each surviving change is mapped to a fresh get(), so subscribers see the current stored
 * value.
 */
package app.preferences3

import android.content.SharedPreferences
import io.reactivex.Observable

internal class PreferenceValue<T>(
    private val preferences: SharedPreferences,
    private val key: String,
    private val defaultValue: T,
    private val adapter: PreferenceAdapter<T>,
    keyChanges: Observable<AppPreferences.KeyChange>
) : Preference<T> {

    private val values: Observable<T> = keyChanges
        .filter {
            when (it) {
                is AppPreferences.KeyChange.SingleKey -> it.key == key
                AppPreferences.KeyChange.AllKeys -> true
            }
        }
        // Dummy value to trigger initial load
        .startWith(AppPreferences.KeyChange.AllKeys)
        .map { get() }

    @Synchronized
    override fun get(): T = adapter.read(key, preferences, defaultValue)

    /**
     * set and clear use apply(), so the disk write happens asynchronously while get() already sees
     * the new value in memory.
     */
    override fun set(value: T) = with(preferences.edit()) {
        adapter.write(key, value, this)
        apply()
    }

    override fun observe(): Observable<T> {
        return values
    }

    override fun clear() = synchronized(this) {
        preferences.edit()
            .remove(key)
            .apply()
    }

    interface PreferenceAdapter<T> {
        fun write(key: String, value: T, editor: SharedPreferences.Editor)
        fun read(key: String, preferences: SharedPreferences, defaultValue: T): T
    }
}
