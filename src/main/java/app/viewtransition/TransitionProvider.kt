package app.viewtransition

import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionManager
import app.transition.DefaultTransition
import app.transition.Transition

/**
 * A view change animated by an AndroidX transition over its container (the card details opening
 * over the cards list and closing again): the subclass builds the transition from the list's and
 * the card's views; the views are swapped at once and the transition animates the change.
 */
abstract class TransitionProvider : Transition() {

    abstract fun createTransition(
        transitionContainer: ViewGroup,
        listView: View?,
        cardView: View?,
        isOpening: Boolean
    ): androidx.transition.Transition

    override fun animate(container: ViewGroup, entering: View?, leaving: View?, push: Boolean, onEnd: () -> Unit) {
        val listView = if (push) leaving else entering
        val cardView = if (push) entering else leaving
        TransitionManager.beginDelayedTransition(container, createTransition(container, listView, cardView, push))
        DefaultTransition.animate(container, entering, leaving, push, onEnd)
    }
}
