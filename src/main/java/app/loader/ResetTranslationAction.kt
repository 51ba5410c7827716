/*
 * Animates the button's main background, inner button and text back to translationX 0, using one
 * bounce interpolator and one duration for all three. Only the text animator gets a listener. That
 * listener wraps ClearInterpolatorsAction, which clears the interpolators and then calls
 * endAction.
 */
package app.loader

import android.view.ViewPropertyAnimator
import app.loading.AnimatorEndListener
import app.loading.BounceInterpolator
import com.belleto.mobile.core.ui.widget.SlideToConfirmButton
import kotlin.math.max

class ResetTranslationAction(
        private val animator: ViewPropertyAnimator,
        private val button: SlideToConfirmButton,
        private val endAction: () -> Unit
) : () -> Unit {

    override fun invoke() {
        animator.setListener(null)
        val interpolator = BounceInterpolator(2, 0f)
        // Longer drags return more slowly. With animReducedDuration 200 and the background at 70%
        // of maxTouchTranslationX, the duration is 200 + (0.7 - 0.2) * 200 = 300 ms. At 20% or
        // less it stays at 200.
        val animDuration = button.animReducedDuration +
                (max(0f, button.mainBgView.translationX / button.maxTouchTranslationX - 0.2f) *
                        button.animReducedDuration).toLong()
        button.mainBgView.animate()
                .setDuration(animDuration)
                .setInterpolator(interpolator)
                .translationX(0f)
        button.innerButtonView.animate()
                .setDuration(animDuration)
                .setInterpolator(interpolator)
                .translationX(0f)
        val textAnimator = button.textView.animate()
                .setDuration(animDuration)
                .setInterpolator(interpolator)
                .translationX(0f)
        textAnimator.setListener(AnimatorEndListener(ClearInterpolatorsAction(
                textAnimator,
                button,
                endAction
        )))
    }
}
