package navigation

import app.transition.DefaultTransition
import app.transition.Transition
import app.transition.ViewTransition

/**
 * A screen's transitions: the first runs when it is pushed, the last when it is popped.
 */
fun ScreenTransitions(firstSnap: Transition, lastSnap: Transition) = ViewTransition(firstSnap, lastSnap)

/**
 * A screen's transitions: presenting it and dismissing it.
 */
fun TransitionController(presentationTransition: Transition, dismissalTransitionFactory: Transition) =
    ViewTransition(presentationTransition, dismissalTransitionFactory)

/**
 * Swaps the views without animation.
 */
val NoTransition: Transition = DefaultTransition
