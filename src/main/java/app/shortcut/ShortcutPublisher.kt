package app.shortcut

import android.content.pm.ShortcutInfo

interface ShortcutPublisher {

  /**
   * Reports whether shortcuts can be published on this device.
   */
  fun isSupported(): Boolean

  fun updateShortcuts(shortcuts: List<ShortcutInfo>)

  fun removeShortcut(shortcutId: String)
}
