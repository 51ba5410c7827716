package viewtransition

import app.transition.Transition
import app.transition.ViewTransition

/**
 * A view's transitions: on creation (push) and on dismissal (pop).
 */
fun TransitionPair(create: Transition, dismiss: Transition) = ViewTransition(create, dismiss)
