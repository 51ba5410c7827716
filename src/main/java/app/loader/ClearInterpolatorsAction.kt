/*
 * Runs when an animation ends. It detaches its own listener from the animator, resets the
 * interpolators on the button's three child animators, then calls endAction, so later animations
 * start with default timing.
 */
package app.loader

import android.view.ViewPropertyAnimator
import com.belleto.mobile.core.ui.widget.SlideToConfirmButton

class ClearInterpolatorsAction(
        private val animator: ViewPropertyAnimator,
        private val button: SlideToConfirmButton,
        private val endAction: () -> Unit
) : () -> Unit {

    override fun invoke() {
        animator.setListener(null)
        button.mainBgView.animate().setInterpolator(null)
        button.innerButtonView.animate().setInterpolator(null)
        button.textView.animate().setInterpolator(null)
        endAction()
    }
}
