/*
 * Contract to check shortcut support, set dynamic shortcuts and remove one by id.
 */
package app.shortcut

import android.content.pm.ShortcutInfo

interface ShortcutPublisher {

  fun isSupported(): Boolean

  fun setDynamicShortcuts(shortcuts: List<ShortcutInfo>)

  infix fun removeShortcut(shortcutId: String)
}
