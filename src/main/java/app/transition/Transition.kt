package app.transition

import android.view.View
import android.view.ViewGroup
import java.util.UUID

/**
 * Changes the view shown in a container: puts the entering view in and takes the leaving one out,
 * then calls onEnd. A transition that is cut short is finished (jumps to its end) or cancelled.
 */
abstract class Transition {
    abstract fun animate(
        container: ViewGroup,
        entering: View?,
        leaving: View?,
        push: Boolean,
        onEnd: () -> Unit = {}
    )

    open fun finish() {}

    open fun cancel() {}
}

/**
 * Swaps the views at once, without animation.
 */
object DefaultTransition : Transition() {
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
        if (leaving != null && leaving !== entering) {
            (leaving.parent as? ViewGroup)?.removeView(leaving)
        }
        onEnd()
    }

    /** animate in the form the cards list's transition hands on to it (retain: a pop). */
    fun onTransition(container: ViewGroup, enter: View?, exit: View?, retain: Boolean, transitionCompleted: () -> Unit) =
        animate(container, enter, exit, !retain, transitionCompleted)
}

/**
 * The transitions of one view: pushTransition when it enters on top, popTransition when it leaves.
 * The key names its running transition while that one is in progress.
 */
class ViewTransition(
    val pushTransition: Transition = DefaultTransition,
    val popTransition: Transition = DefaultTransition,
    val key: String = UUID.randomUUID().toString()
)
