/*
 * Builds the animator for a view change between the outgoing view `from` and the incoming `view`.
 * Push and pop each choose between two styles by checking a tag string, which push reads from the
 * outgoing view and pop from the incoming one. The tagged style fades the new view in and dims the
 * old one. The untagged style slides the incoming view up on push, or the outgoing view down on
 * pop, while fading it. resetView restores the two properties that the view-level animators
 * change.
 */
package app.wiring.ads

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import app.factories.AppStrings
import loading.getDecelerateInterpolator
import loading.matchesTagString
import transitions.Transition

class FadeTransition : Transition() {

    override fun createAnimator(
        container: ViewGroup,
        view: View?,
        show: Boolean,
        from: View?,
        push: Boolean
    ): Animator {
        if (push) {
            // When the previous view carries the tag the views only fade,
            // otherwise the new view slides in.
            return if (from.matchesTagString(AppStrings.fadeTransitionTag)) {
                // In the tagged push, no durations are set, so the animators' defaults apply.
                // Every part is added to one set without ordering, so all parts start together.
                val set = AnimatorSet()
                if (show) {
                    set.play(ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f))
                }
                if (from != null) {
                    // A ViewGroup is faded child by child to alpha 0 and keeps its own alpha. Any
                    // other view is only dimmed to 0.65.
                    if (from is ViewGroup) {
                        val childAnimators =
                            Array<Animator>(from.childCount) { i ->
                                val c =
                                    from.getChildAt(i)
                                ObjectAnimator.ofFloat(
                                    c,
                                    View.ALPHA,
                                    0f
                                )
                            }
                        set.playTogether(
                            *childAnimators
                        )
                    } else {
                        set.play(
                            ObjectAnimator.ofFloat(
                                from,
                                View.ALPHA,
                                .65f
                            )
                        )
                    }
                }
                set
            } else {
                // In the untagged push, a shown view fades in over 150 ms. It also rises from half
                // its measured height to 0 over 220 ms, for example from 400 px when the height is
                // 800. When show is false or the view is null, the set stays empty.
                val set = AnimatorSet()
                if (show && view != null) {
                    val f =
                        ObjectAnimator.ofFloat(
                            view,
                            View.ALPHA,
                            0f,
                            1f
                        ).setDuration(
                            150L
                        )
                    f.interpolator =
                        getDecelerateInterpolator()
                    val t =
                        ObjectAnimator.ofFloat(
                            view,
                            View.TRANSLATION_Y,
                            view.measuredHeight / 2f,
                            0f
                        ).setDuration(
                            220L
                        )
                    t.interpolator =
                        getDecelerateInterpolator()
                    set.playTogether(
                        f,
                        t
                    )
                }
                set
            }
        } else {
            // On pop the tag is read from the incoming view, not from the outgoing one as on push.
            if (view.matchesTagString(AppStrings.fadeTransitionTag)) {
                val set = AnimatorSet()

                if (show) {
                    set.play(ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f))
                }
                if (from != null) {
                    if (from is ViewGroup) {
                        val childAnimators =
                            Array<Animator>(from.childCount) { i ->
                                val c = from.getChildAt(i)
                                ObjectAnimator.ofFloat(c, View.ALPHA, 0f)
                            }

                        set.playTogether(*childAnimators)
                    } else {
                        set.play(ObjectAnimator.ofFloat(from, View.ALPHA, .65f))
                    }
                }
                return set
            } else {
                // In the untagged pop, only the outgoing view moves. It fades out over 150 ms and
                // slides down to half its measured height over 220 ms, for example to 300 px when
                // the height is 600. The incoming view gets no animator.
                val set = AnimatorSet()

                if (from != null) {
                    val f =
                        ObjectAnimator.ofFloat(from, View.ALPHA, 1f, 0f).setDuration(
                            150L
                        )
                    f.interpolator = getDecelerateInterpolator()
                    val t =
                        ObjectAnimator.ofFloat(from, View.TRANSLATION_Y, 0f, from.measuredHeight / 2f).setDuration(220L)
                    t.interpolator = getDecelerateInterpolator()
                    set.playTogether(f, t)
                }

                return set
            }
        }
    }

    override fun resetView(view: View) {
        // Restores alpha and translationY, the two properties the animators above set on view and
        // from.
        view.alpha = 1f
        view.translationY = 0f
    }
}
