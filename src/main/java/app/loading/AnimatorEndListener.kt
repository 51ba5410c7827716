package app.loading

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Executes a given action when an animator ends (also after a cancel, which ends it too).
 */
class AnimatorEndListener(private val endAction: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        endAction.invoke()
    }
}
