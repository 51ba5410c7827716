/*
 * Stores String preferences and reads them back; the elvis keeps read non-null, falling back to
 * defaultValue if getString returns null.
 */
package app.preferences3

import android.content.SharedPreferences

internal object StringAdapter : PreferenceValue.PreferenceAdapter<String> {
    override fun write(key: String, value: String, editor: SharedPreferences.Editor) {
        editor.putString(key, value)
    }

    override fun read(key: String, preferences: SharedPreferences, defaultValue: String): String {
        return preferences.getString(key, defaultValue) ?: defaultValue
    }
}
