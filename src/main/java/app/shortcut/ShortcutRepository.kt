/*
 * Wraps the system shortcut service behind ShortcutPublisher. Callers can call every method on any
 * API level and use isSupported to learn whether anything happens.
 */
package app.shortcut

import android.content.Context
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.os.Build

/**
 * Publishes the app's dynamic shortcuts through Android's ShortcutManager (API 25 and later).
 */
class ShortcutRepository(context: Context) : ShortcutPublisher {

  /**
   * Below API 25 this is null, which makes isSupported false and every other call do nothing.
   */
  private val shortcutManager: ShortcutManager? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) context.getSystemService(ShortcutManager::class.java) else null

  override fun isSupported(): Boolean = shortcutManager != null

  override fun setDynamicShortcuts(shortcuts: List<ShortcutInfo>) {
    // Assigning the list replaces all of the current dynamic shortcuts.
    shortcutManager?.dynamicShortcuts = shortcuts
  }

  override fun removeShortcut(shortcutId: String) {
    shortcutManager?.removeDynamicShortcuts(listOf(shortcutId))
  }
}
