package app.navigation

import app.transition.Transition
import app.transition.ViewTransition

/**
 * A view's transitions: entering when it is pushed, exiting when it is popped.
 */
fun TransitionPair(enterTransition: Transition, exitTransition: Transition) = ViewTransition(enterTransition, exitTransition)
