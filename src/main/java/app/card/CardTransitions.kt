/*
 * Builds the transition played when card details open over the cards list or close back to it.
 * Target tags come from string resources and durations from integer resources. Opening gives each
 * part its own duration. Closing first scrolls the list to the card shown in the details view and
 * hides the swipe hint, then returns a set of the same four transform types.
 */
package app.card

import android.view.View
import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionSet
import app.factories.AppStrings
import app.factories.ColorIds
import app.factories.ViewIds
import app.transition.ChangeLocationTransform
import app.transition.EnterExitTransform
import app.transition.MoveAwayComeBackTransform
import app.transition.RecolorBackgroundTransition
import app.viewtransition.TransitionProvider
import com.belleto.mobile.app.cards.CardLayout
import com.belleto.mobile.app.cards.list.CardsListRecyclerView

object CardTransitions : TransitionProvider() {
    override fun createTransition(transitionContainer: ViewGroup, listView: View?, cardView: View?, isOpening: Boolean): Transition {
        val res = transitionContainer.resources
        // These tags select the card, list and background views that the transforms target.
        val cardTransitionTarget = res.getString(AppStrings.tag_card_transition_target)
        val cardListTransitionTarget = res.getString(AppStrings.tag_card_list_transition_target)
        val cardsBackgroundTarget = res.getString(AppStrings.tag_cards_background_target)

        // Medium drives the card, background and list moves; small is set on the details root
        // enter/exit.
        val resDurationMedium = res.getInteger(ColorIds.colorPrimary).toLong()
        val resDurationSmall = res.getInteger(ColorIds.colorSecondary).toLong()

        // When opening, the list and navigation bar move together under one
        // MoveAwayComeBackTransform.
        return if (isOpening) {
            TransitionSet()
                .addTransition(ChangeLocationTransform().setDuration(resDurationMedium).addTarget(cardTransitionTarget))
                .addTransition(RecolorBackgroundTransition().setDuration(resDurationMedium).addTarget(cardsBackgroundTarget))
                .addTransition(MoveAwayComeBackTransform().setDuration(resDurationMedium).addTarget(cardListTransitionTarget).addTarget(ViewIds.navigation_bar))
                .addTransition(EnterExitTransform().addTarget(ViewIds.card_details_root_view).setDuration(resDurationSmall))
        } else {
            // Hand the closed card's id to the list before the return transition is built
            val cardsRecyclerView = listView?.findViewById<CardsListRecyclerView>(ViewIds.cards_recycler_view)
            // A missing list view, recycler, card view, card layout or card id skips the scroll
            // without error. For example, a null cardView leaves the list where it is.
            if (cardsRecyclerView != null) {
                val cardLayout = cardView?.findViewById<CardLayout>(ViewIds.card_layout)
                if (cardLayout != null) {
                    cardLayout.cardId?.apply {
                        cardsRecyclerView.scrollToCard(this)
                    }
                }
            }
            // Hidden with GONE rather than made transparent, and only when the hint view exists.
            val swipeHint = listView?.findViewById<View>(ViewIds.swipe_hint)
            swipeHint?.visibility = View.GONE
            // The duration is set on the whole set, so the card and background transitions get the
            // medium length without setting it themselves. The card transform is told to remove
            // its end view target.
            TransitionSet()
                .setDuration(resDurationMedium)
                .addTransition(ChangeLocationTransform(removeEndViewTransitionTarget = true).addTarget(cardTransitionTarget))
                .addTransition(RecolorBackgroundTransition().addTarget(cardsBackgroundTarget))
                .addTransition(MoveAwayComeBackTransform().setDuration(resDurationMedium).addTarget(cardListTransitionTarget).addTarget(ViewIds.navigation_bar))
                .addTransition(EnterExitTransform().addTarget(ViewIds.card_details_root_view).setDuration(resDurationSmall))
        }
    }
}
