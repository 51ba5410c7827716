/*
 * Stores Boolean preferences with putBoolean and reads them with getBoolean, which yields
 * defaultValue when the key is absent.
 */
package app.preferences3

import android.content.SharedPreferences

internal object BooleanAdapter : PreferenceValue.PreferenceAdapter<Boolean> {
    override fun write(key: String, value: Boolean, editor: SharedPreferences.Editor) {
        editor.putBoolean(key, value)
    }

    override fun read(key: String, preferences: SharedPreferences, defaultValue: Boolean): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }
}
