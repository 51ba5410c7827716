/*
 * Supplies the mPos shortcut; provideShortcutForMPos defaults to provideMPosShortcut.
 */
package app.factories.pairs

import android.content.pm.ShortcutInfo

interface ShortcutProvider {
    fun provideMPosShortcut(): ShortcutInfo

    fun provideShortcutForMPos(): ShortcutInfo = provideMPosShortcut()
}
