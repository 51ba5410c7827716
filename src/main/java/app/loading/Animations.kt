/*
 * Shares one process-wide instance of each interpolator and transition and exposes them through
 * getters. An extension cancels an animator when a transition ends.
 */
package app.loading

import android.animation.Animator
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionSet

/**
 * These are singletons: a listener or setting added to fadeTransition or boundsTransition reaches
 * every caller that uses it.
 */
private val LINEAR_INTERPOLATOR: Interpolator = LinearInterpolator()
private val DECELERATE_INTERPOLATOR: Interpolator = DecelerateInterpolator()

/**
 * Ordering 0 is TransitionSet.ORDERING_TOGETHER, so the fade-out and fade-in run at the same time,
 * each lasting 120 ms.
 */
private val FADE_TRANSITION: TransitionSet = TransitionSet()
    .addTransition(Fade(Fade.OUT))
    .addTransition(Fade(Fade.IN))
    .setOrdering(0)
    .setDuration(120)

private val BOUNDS_TRANSITION: Transition = ChangeBounds().setDuration(120)

val linearInterpolator: Interpolator get() = LINEAR_INTERPOLATOR
val decelerateInterpolator: Interpolator get() = DECELERATE_INTERPOLATOR

val fadeTransition: TransitionSet get() = FADE_TRANSITION
/**
 * On the JVM, the properties above already compile to getDecelerateInterpolator and
 * getFadeTransition. JvmName renames these functions so the signatures do not clash.
 */
@JvmName("decelerateInterpolatorInstance") fun getDecelerateInterpolator(): Interpolator = DECELERATE_INTERPOLATOR
@JvmName("fadeTransitionInstance") fun getFadeTransition(): TransitionSet = FADE_TRANSITION
val boundsTransition: Transition get() = BOUNDS_TRANSITION

fun Transition.cancelOnTransitionEnd(animator: Animator) {
    addListener(object : TransitionListenerBase {
        override fun onTransitionEnd(transition: Transition) {
            // Runs the base listener's default first, then cancels the animator, so an animator
            // tied to this transition stops once the transition finishes.
            super.onTransitionEnd(transition)
            animator.cancel()
        }
    })
}
