/*
 * Undoes the pre-R keyboard handling when run: it detaches the global layout listener from the
 * decor view and sets the window's soft input mode to adjust nothing.
 */
package app.bootstrap

import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import io.reactivex.functions.Action

internal class KeyboardCleanupAction(
    private val decorView: View,
    private val listener: ViewTreeObserver.OnGlobalLayoutListener,
    private val window: Window
) : Action {

    override fun run() {
        decorView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }
}
