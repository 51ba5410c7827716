/*
 * Builds the enter and exit animations for a view swap, as a changehandler AnimatorFactory. The
 * finished flag chooses the branch. When it is true and pushing, the incoming view fades in while
 * rising from half its height to its resting place. When it is false, the outgoing view fades out
 * while dropping by half its height, in either direction. When finished is true but not pushing,
 * or the needed view is null, the result is an empty AnimatorSet.
 */
package app.transition

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import app.loading.decelerateInterpolator
import changehandler.AnimatorFactory

class FadeSlideTransition : AnimatorFactory() {
    override fun createAnimator(
        container: ViewGroup,
        toView: View?,
        pushing: Boolean,
        fromView: View?,
        finished: Boolean
    ): Animator {
        return if (finished) {
            AnimatorSet().apply {
                if (pushing) {
                    if (toView != null) {
                        // The fade lasts 140 ms against the slide's 210 ms, so the view is fully
                        // opaque before it stops moving.
                        val fadeIn = ObjectAnimator.ofFloat(toView, View.ALPHA, 0F, 1F).apply {
                            duration = 140L
                            interpolator = decelerateInterpolator
                        }

                        // The start offset is half the measured height, so 800 px starts the view
                        // 400 px lower; an unmeasured view with height 0 only fades.
                        val slideIn = ObjectAnimator.ofFloat(
                            toView,
                            View.TRANSLATION_Y,
                            (toView.measuredHeight / 2f),
                            0F
                        ).apply {
                            duration = 210L
                            interpolator = decelerateInterpolator
                        }
                        playTogether(fadeIn, slideIn)
                    }
                }
            }
        } else {
            AnimatorSet().apply {
                if (fromView != null) {
                    val fadeOut = ObjectAnimator.ofFloat(fromView, View.ALPHA, 1F, 0F).apply {
                        duration = 140L
                        interpolator = decelerateInterpolator
                    }

                    val slideOut = ObjectAnimator.ofFloat(
                        fromView,
                        View.TRANSLATION_Y,
                        0F,
                        (fromView.measuredHeight / 2f)
                    ).apply {
                        duration = 210L
                        interpolator = decelerateInterpolator
                    }
                    playTogether(fadeOut, slideOut)

                }
            }
        }
    }

    /**
     * Puts back the alpha and translationY the animations leave behind, such as alpha 0 and a 400
     * px offset after an exit, so a reused view shows normally.
     */
    override fun resetView(view: View) {
        view.alpha = 1F
        view.translationY = 0F
    }
}
