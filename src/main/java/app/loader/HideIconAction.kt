/*
 * Runs when an animation ends: it detaches its own listener from the animator, then sets the
 * button's inner button view to GONE.
 */
package app.loader

import android.view.View
import android.view.ViewPropertyAnimator
import com.belleto.mobile.core.ui.widget.SlideToConfirmButton

class HideIconAction(
        private val animator: ViewPropertyAnimator,
        private val button: SlideToConfirmButton
) : () -> Unit {

    override fun invoke() {
        animator.setListener(null)
        button.innerButtonView.visibility = View.GONE
    }
}
