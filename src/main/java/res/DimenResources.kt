package res

import app.transition.Transition
import app.transition.ViewTransition

/**
 * A view's transitions: the first runs when it is pushed, the second when it is popped.
 */
fun DimenResources(enter: Transition, exit: Transition) = ViewTransition(enter, exit)
