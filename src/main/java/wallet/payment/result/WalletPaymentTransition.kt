/*
 * Picks the screen-change animation for the wallet payment flow, using target tags and durations
 * read from resources. For a result page it overlays the card anchor and cross-fades the payment
 * target. Otherwise it first scrolls the outgoing card list to the incoming selected card and
 * hides a marker view. It then moves the card anchor and moves the card list and navigation bar.
 */
package wallet.payment.result

import android.view.View
import android.view.ViewGroup
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionSet
import app.factories.R
import app.viewtransition.TransitionProvider
import app.transition.ChangeLocationTransform
import app.transition.MoveAwayComeBackTransform
import app.transition.OverlayTransition as OverlaySwitchTransition
import com.belleto.mobile.app.cards.CardLayout
import com.belleto.mobile.app.cards.list.CardsListRecyclerView

internal object WalletPaymentTransition : TransitionProvider() {
	override fun createTransition(containerView: ViewGroup, currentChild: View?, nextChild: View?, isResultPage: Boolean): Transition {
		val resources = containerView.resources
		val anchorTransitionTarget = resources.getString(R.string.tag_card_transition_target)
		val fadeDuration = resources.getInteger(R.integer.anim_default_dur).toLong()

		// Fade out and fade in share the same target and the short duration, so the old and new
		// payment views cross-fade while the overlay uses the default duration.
		return if (isResultPage) {
			val changeBoundsTransitionTarget = resources.getString(R.string.tag_wallet_payment_transition_target)
			val changeBoundsDuration = resources.getInteger(R.integer.anim_short_dur).toLong()
			TransitionSet()
					.addTransition(OverlaySwitchTransition()
							.setDuration(fadeDuration)
							.addTarget(anchorTransitionTarget)
					)
					.addTransition(Fade(Fade.OUT)
							.setDuration(changeBoundsDuration)
							.addTarget(changeBoundsTransitionTarget)
					)
					.addTransition(Fade(Fade.IN)
							.setDuration(changeBoundsDuration)
							.addTarget(changeBoundsTransitionTarget)
					)
		} else {
			// Scroll the card list to the card being left so the transition ends on it
			currentChild?.findViewById<CardsListRecyclerView>(R.id.cardsList)
					?.takeIf {
						// Without an incoming view there is no selected card to scroll to.
						nextChild != null
					}
					?.let {
						// The list stays unscrolled when the incoming view has no selected card
						// layout or its cardId is null.
						val selectedCardId = nextChild
								?.findViewById<CardLayout>(R.id.selectedCardLayout)
								?.cardId
								?: return@let
						it.scrollToCard(selectedCardId)
					}

			val transInfo = currentChild?.findViewById<View>(R.id.transitionHiddenView)
			transInfo?.visibility = View.GONE

			// The marker view only needs to be present in the outgoing layout to turn on
			// removeEndViewTransitionTarget. Its contents are never read.
			val removeEndView = currentChild?.findViewById<View>(R.id.removeEndViewTargetMarker) != null
			val cardListTransitionTarget = resources.getString(R.string.tag_card_list_transition_target)
			TransitionSet()
					.setDuration(fadeDuration)
					.addTransition(ChangeLocationTransform(
							removeEndViewTransitionTarget = removeEndView
					).addTarget(anchorTransitionTarget))
					.addTransition(MoveAwayComeBackTransform().setDuration(fadeDuration).addTarget(cardListTransitionTarget).addTarget(R.id.navigation_bar))
		}
	}
}
