package layout

import android.view.View
import android.view.ViewGroup
import app.transition.Transition
import app.transition.ViewTransition
import transition.TransitionHandler

/**
 * A view's transitions from two transition handlers: onCardClick when a card's screen goes on top
 * of the view (a push), onActionClick when the view comes back (a pop).
 */
fun LayoutFactory(onCardClick: TransitionHandler, onActionClick: TransitionHandler): ViewTransition =
    ViewTransition(HandlerTransition(onCardClick), HandlerTransition(onActionClick))

private class HandlerTransition(private val handler: TransitionHandler) : Transition() {
    override fun animate(container: ViewGroup, entering: View?, leaving: View?, push: Boolean, onEnd: () -> Unit) =
        handler.onTransition(container, entering, leaving, !push, onEnd)
}
