/*
 * Sets a view's margins on each IME animation frame to the keyboard insets less the system bar
 * insets, and passes the insets on unchanged; DISPATCH_MODE_STOP keeps the animation from reaching
 * the decor view's children.
 */
package app.bootstrap

import android.annotation.SuppressLint
import android.graphics.Insets
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsAnimation

internal class ImeInsetsCallback(
    private val view: View
) : WindowInsetsAnimation.Callback(DISPATCH_MODE_STOP) {

    @SuppressLint("NewApi")
    override fun onProgress(insets: WindowInsets, runningAnimations: MutableList<WindowInsetsAnimation>): WindowInsets {
        val keyboardInsets = insets.getInsets(WindowInsets.Type.ime())
        val statusBarInsets = insets.getInsets(WindowInsets.Type.systemBars())
        // IME insets minus the system bars, never negative, applied as margins
        val finalInsets = Insets.subtract(keyboardInsets, statusBarInsets)
        // For example, an IME bottom of 900 minus a bar bottom of 48 gives a margin of 852, while
        // a top of 0 minus 63 is clamped to 0.
        val additionalMargins = Insets.max(finalInsets, Insets.NONE)
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        lp.setMargins(additionalMargins.left, additionalMargins.top, additionalMargins.right, additionalMargins.bottom)
        view.layoutParams = lp
        return insets
    }
}
