/*
 * On each global layout, keeps a view's bottom padding equal to the keyboard height, removes it
 * when the keyboard is gone, and reasserts the window's adjust-resize soft input mode.
 */
package app.bootstrap

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import androidx.core.view.ViewCompat

internal class KeyboardLayoutListener(
    private val view: View,
    private val window: Window,
    private val decorView: View
) : ViewTreeObserver.OnGlobalLayoutListener {

    @Suppress("DEPRECATION")
    override fun onGlobalLayout() {
        // keyboard height from the root insets, or the hidden part of the screen as a fallback
        val insets = ViewCompat.getRootWindowInsets(view)
        // With root insets the height is the bottom window inset minus the stable one, e.g. 1000 -
        // 126 = 874; without them, a screen height of 2340 minus a visible bottom of 1500 gives
        // 840.
        val keyboardHeight = insets?.run { systemWindowInsetBottom - stableInsetBottom } ?: run {
            val r = Rect()
            decorView.getWindowVisibleDisplayFrame(r)
            decorView.context.resources.displayMetrics.heightPixels - r.bottom
        }
        if (keyboardHeight != 0) {
            if (view.paddingBottom != keyboardHeight) {
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, keyboardHeight)
            }
        } else if (view.paddingBottom != 0) {
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, 0)
        }
        // Checked on every layout so the mode returns to adjust-resize even if something else
        // changes it.
        if (window.attributes.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }
}
