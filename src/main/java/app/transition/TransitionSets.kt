package app.transition

/**
 * A view's two transitions, under the names that the screens' modules give them: the first runs
 * when the view is pushed, the second when it is popped.
 */
object TransitionSet {
    fun defaults(enter: Transition, exit: Transition) = ViewTransition(enter, exit)
}

fun TransitionSet(enter: Transition, exit: Transition) = ViewTransition(enter, exit)

fun CombinedTransition(enter: Transition, exit: Transition) = ViewTransition(enter, exit)

fun TransitionPair(enterTransition: Transition, exitTransition: Transition) = ViewTransition(enterTransition, exitTransition)
