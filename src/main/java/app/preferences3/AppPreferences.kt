/*
 * Wraps SharedPreferences and hands out typed Preference objects that all share one change stream.
 * That stream turns each listener callback into a KeyChange, a null key becoming AllKeys, and
 * merges in changeRelay; share() keeps one listener registered while any subscriber exists and
 * unregisters it when the last one leaves.
 */
package app.preferences3

import android.content.SharedPreferences
import android.os.Build
import io.reactivex.Observable

class AppPreferences private constructor(private val preferences: SharedPreferences) {

    private val changeRelay = m9.c_2.E1<KeyChange>()
    private val changes: Observable<KeyChange> = Observable.create<KeyChange> { emitter ->
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            emitter.onNext(key?.let(KeyChange::SingleKey) ?: KeyChange.AllKeys)
        }
        emitter.setCancellable { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }.mergeWith(changeRelay)
        .share()

    fun clearAll() {
        preferences.edit().clear().apply()
        // Android reports clear() to listeners, as a null key, only from API R; below R this
        // branch passes AllKeys to changeRelay, whose stream is merged into changes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            changeRelay.c(KeyChange.AllKeys)
        }
    }

    fun getBoolean(key: String): Preference<Boolean> = getBooleanWithDefault(key, false)

    fun getBooleanWithDefault(key: String, defaultValue: Boolean): Preference<Boolean> {
        return PreferenceValue(preferences, key, defaultValue, BooleanAdapter, changes)
    }

    fun getIntWithDefault(key: String, defaultValue: Int): Preference<Int> {
        return PreferenceValue(preferences, key, defaultValue, IntAdapter, changes)
    }

    fun getString(key: String): Preference<String> = getStringWithDefault(key, "")

    fun getStringWithDefault(key: String, defaultValue: String): Preference<String> {
        return PreferenceValue(preferences, key, defaultValue, StringAdapter, changes)
    }

    sealed class KeyChange {
        object AllKeys : KeyChange()
        class SingleKey(val key: String) : KeyChange()
    }

    companion object {
        fun create(preferences: SharedPreferences): AppPreferences = AppPreferences(preferences)
    }
}
