/*
 * Swaps the entering and leaving views inside a delayed AndroidX transition, which animates the
 * difference. The container is kept while the transition runs so that finish and cancel can end
 * it. createTransition receives the leaving view before the entering one, the reverse of animate's
 * order.
 */
package changehandler

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import app.transition.Transition

/**
 * A view change run by an AndroidX transition: the views are swapped inside a delayed transition
 * of the container, which animates the difference. A container that is not laid out yet swaps at
 * once.
 */
abstract class TransitionFactory : Transition() {

    private var container: ViewGroup? = null

    abstract fun createTransition(
        container: ViewGroup,
        fromView: View?,
        toView: View?,
        isPush: Boolean
    ): androidx.transition.Transition

    override fun animate(
        container: ViewGroup,
        entering: View?,
        leaving: View?,
        push: Boolean,
        onEnd: () -> Unit
    ) {
        val swap = {
            if (entering != null && entering.parent == null) {
                container.addView(entering)
            }
            if (leaving != null && leaving !== entering) {
                (leaving.parent as? ViewGroup)?.removeView(leaving)
            }
        }
        // A container that is not laid out gets the swap and onEnd at once, and no container is
        // kept for finish or cancel.
        if (!ViewCompat.isLaidOut(container)) {
            swap()
            onEnd()
            return
        }
        val transition = createTransition(container, leaving, entering, push)
        transition.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: androidx.transition.Transition) {
                // Removing itself stops a reused transition from calling this onEnd again on a
                // later run.
                transition.removeListener(this)
                this@TransitionFactory.container = null
                onEnd()
            }
        })
        this.container = container
        // beginDelayedTransition has to come before swap: it records the current scene, and the
        // changes made after it are what it animates.
        TransitionManager.beginDelayedTransition(container, transition)
        swap()
    }

    override fun finish() {
        // Does nothing once onTransitionEnd has cleared the container, or when the swap happened
        // at once.
        container?.let(TransitionManager::endTransitions)
    }

    override fun cancel() {
        container?.let(TransitionManager::endTransitions)
    }
}
