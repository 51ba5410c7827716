/*
 * Runs when an animation ends: it detaches its own listener from the animator, then resets the
 * slide-to-confirm indicator view.
 */
package app.loader

import android.view.ViewPropertyAnimator
import com.belleto.mobile.core.ui.widget.SlideToConfirmIndicatorView

class ResetIndicatorAction(
        private val animator: ViewPropertyAnimator,
        private val indicatorView: SlideToConfirmIndicatorView
) : () -> Unit {

    override fun invoke() {
        animator.setListener(null)
        indicatorView.reset()
    }
}
