package screens

import app.transition.Transition
import app.transition.ViewTransition

/**
 * A screen's transitions: the first runs when it is pushed, the last when it is popped.
 */
fun ScreenTransitions(firstSnap: Transition, lastSnap: Transition) = ViewTransition(firstSnap, lastSnap)
