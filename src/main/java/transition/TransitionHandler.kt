package transition

import android.view.View
import android.view.ViewGroup

/**
 * A change of the view shown in a container, in the form the cards list writes it: puts enter in
 * and takes exit out, then calls transitionCompleted. retain is true when the entering view comes
 * back (a pop: the view it returns to was retained), false when a new view goes on top (a push).
 */
interface TransitionHandler {
    fun onTransition(container: ViewGroup, enter: View?, exit: View?, retain: Boolean, transitionCompleted: () -> Unit)
}
