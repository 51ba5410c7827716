package changehandler

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import app.transition.Transition

/**
 * A view change run by one animator: the entering view is put into the container first, the
 * animator runs, and at its end the leaving view is taken out and reset. Finishing jumps the
 * animator to its end; cancelling stops it where it is (the views are swapped all the same).
 */
abstract class AnimatedViewChangeHandler : Transition() {

    private var animator: Animator? = null

    /**
     * [toAddedToContainer] tells whether there is an entering view in the container to animate.
     */
    abstract fun createAnimator(
        container: ViewGroup,
        to: View?,
        toAddedToContainer: Boolean,
        from: View?,
        isPush: Boolean
    ): Animator

    /**
     * Undoes what the animator changed on a view that leaves, so that it can be shown again.
     */
    open fun resetView(view: View) {}

    override fun animate(
        container: ViewGroup,
        entering: View?,
        leaving: View?,
        push: Boolean,
        onEnd: () -> Unit
    ) {
        if (entering != null && entering.parent == null) {
            container.addView(entering)
        }
        val animator = createAnimator(container, entering, entering != null, leaving, push)
        this.animator = animator
        animator.addListener(object : AnimatorListenerAdapter() {
            private var done = false

            override fun onAnimationEnd(animation: Animator) {
                if (done) return
                done = true
                this@AnimatedViewChangeHandler.animator = null
                if (leaving != null && leaving !== entering) {
                    (leaving.parent as? ViewGroup)?.removeView(leaving)
                    resetView(leaving)
                }
                onEnd()
            }
        })
        animator.start()
    }

    override fun finish() {
        animator?.end()
    }

    override fun cancel() {
        animator?.cancel()
    }
}

/**
 * The same change handler under the name that some transitions extend.
 */
typealias AnimatorFactory = AnimatedViewChangeHandler
