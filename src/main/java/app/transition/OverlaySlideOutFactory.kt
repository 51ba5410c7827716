/*
 * Supplies an OverlaySlideOutTransition limited to the view with targetId, and only for pops.
 */
package app.transition

import android.view.View
import android.view.ViewGroup
import androidx.transition.Transition
import changehandler.TransitionFactory

class OverlaySlideOutFactory(private val targetId: Int) : TransitionFactory() {
    override fun createTransition(
        container: ViewGroup,
        fromView: View?,
        toView: View?,
        isPush: Boolean
    ): Transition {
        // A push fails at once with IllegalStateException and gets no transition.
        if (isPush) {
            throw IllegalStateException("Pop transition is supported only for popping views")
        }

        return OverlaySlideOutTransition().addTarget(targetId)
    }
}
