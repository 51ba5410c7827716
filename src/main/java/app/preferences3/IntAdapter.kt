/*
 * Stores Int preferences with putInt and reads them with getInt, which yields defaultValue when
 * the key is absent.
 */
package app.preferences3

import android.content.SharedPreferences

internal object IntAdapter : PreferenceValue.PreferenceAdapter<Int> {
    override fun write(key: String, value: Int, editor: SharedPreferences.Editor) {
        editor.putInt(key, value)
    }

    override fun read(key: String, preferences: SharedPreferences, defaultValue: Int): Int {
        return preferences.getInt(key, defaultValue)
    }
}
