/*
 * Detaches the window insets animation callback from the decor view when run.
 */
package app.bootstrap

import android.view.View
import io.reactivex.functions.Action

internal class ClearInsetsAction(
    private val decorView: View
) : Action {

    override fun run() {
        decorView.setWindowInsetsAnimationCallback(null)
    }
}
