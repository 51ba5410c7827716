package app.loading

import android.view.animation.Animation

/**
 * Executes a given action when an animation ends.
 */
class AnimationEndListener(private val endAction: () -> Unit) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation) {
        // Not implemented
    }

    /**
     * Only the end event runs the action, once for each time the animation ends.
     */
    override fun onAnimationEnd(animation: Animation) {
        endAction.invoke()
    }

    override fun onAnimationStart(animation: Animation) {
        // Not implemented
    }
}
