/*
 * Builds the transition between the card list and the tap payment screen. Entering tap moves the
 * card target to its new location, moves the card list and navigation bar away and runs an
 * EnterExitTransform on the payment target over a shorter duration. Leaving tap first scrolls the
 * list to the card being shown and hides the hidden_on_tap_exit view. It then moves the card back
 * and brings the list and navigation bar back.
 */
package app.wallet.tap

import android.view.View
import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionSet
import com.belleto.mobile.app.cards.CardLayout
import com.belleto.mobile.app.cards.list.CardsListRecyclerView
import app.factories.AppStrings
import app.factories.ColorIds
import app.factories.ViewIds
import app.transition.EnterExitTransform
import app.transition.ChangeLocationTransform
import app.transition.MoveAwayComeBackTransform
import app.transition.TransitionFactory

object WalletPaymentTapTransition : TransitionFactory() {

    override fun createTransition(
        container: ViewGroup,
        listView: View?,
        cardContainerView: View?,
        isPaymentTransition: Boolean
    ): Transition {
        val cardTransitionTarget = container.resources.getString(AppStrings.tag_card_transition_target)
        val cardListTransitionTarget = container.resources.getString(AppStrings.tag_card_list_transition_target)
        // Durations are read from integer resources and passed to setDuration, which takes
        // milliseconds.
        val defaultDuration = container.resources.getInteger(ColorIds.colorPrimary).toLong()

        return when {
            //transition to tap
            isPaymentTransition -> {
                val paymentTransitionTarget = container.resources.getString(AppStrings.tag_wallet_payment_transition_target)
                val shortDuration = container.resources.getInteger(ColorIds.colorSecondary).toLong()

                TransitionSet()
                    .addTransition(
                        ChangeLocationTransform()
                            .setDuration(defaultDuration)
                            .addTarget(cardTransitionTarget)
                    )
                    .addTransition(
                        MoveAwayComeBackTransform()
                            .setDuration(defaultDuration)
                            .addTarget(cardListTransitionTarget)
                            .addTarget(ViewIds.navigation_bar)
                    )
                    .addTransition(
                        EnterExitTransform()
                            .addTarget(paymentTransitionTarget)
                            .setDuration(shortDuration)
                    )
            }
            //transition from tap
            else -> {
                // Both views are needed here. The list is scrolled to the cardId of the CardLayout
                // inside the card container; if the recycler view, the card layout or the id is
                // missing, nothing is scrolled. Scrolling happens before the transition set is
                // returned and started.
                if (cardContainerView != null && listView != null) {
                    listView.findViewById<CardsListRecyclerView>(ViewIds.cards_list)
                        ?.run {
                            cardContainerView.findViewById<CardLayout>(ViewIds.card_layout)
                                ?.cardId
                                ?.let {
                                    scrollToCard(it)
                                }
                        }
                }

                // Set to GONE before the transition runs, so the view is already out of the layout
                // while the card moves back; a missing view is skipped.
                listView?.findViewById<View>(ViewIds.hidden_on_tap_exit)?.visibility = View.GONE
                // True only when the list contains the end_view_removal_marker view; it is also
                // false when listView is null.
                val removeEndViewTransitionTarget = listView?.findViewById<View>(ViewIds.end_view_removal_marker) != null

                // A TransitionSet passes its duration to its child transitions, so
                // ChangeLocationTransform here also runs for defaultDuration.
                TransitionSet()
                    .setDuration(defaultDuration)
                    .addTransition(
                        ChangeLocationTransform(removeEndViewTransitionTarget = removeEndViewTransitionTarget)
                            .addTarget(cardTransitionTarget)
                    )
                    .addTransition(
                        MoveAwayComeBackTransform()
                            .setDuration(defaultDuration)
                            .addTarget(cardListTransitionTarget)
                            .addTarget(ViewIds.navigation_bar)
                    )
            }
        }
    }
}
