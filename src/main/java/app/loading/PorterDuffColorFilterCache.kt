/*
 * LRU cache of color filters keyed by one int derived from the color and blend mode.
 */
package app.loading

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.collection.LruCache

class PorterDuffColorFilterCache(size: Int) : LruCache<Int, PorterDuffColorFilter>(size) {

    private fun hashKey(color: Int, mode: PorterDuff.Mode): Int {
        var hash = 1
        // Example: color 0 with a mode hash h gives (31+0)·31+h = 961+h.
        hash = hash * 31 + color
        hash = hash * 31 + mode.hashCode()
        return hash
    }

    fun getFilter(color: Int, mode: PorterDuff.Mode): PorterDuffColorFilter? {
        return get(hashKey(color, mode))
    }

    fun putFilter(color: Int, mode: PorterDuff.Mode, filter: PorterDuffColorFilter): PorterDuffColorFilter? {
        // LruCache.put returns the filter previously stored under that key, or null.
        return put(hashKey(color, mode), filter)
    }
}
