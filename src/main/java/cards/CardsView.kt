/*
 * Declares the cards view's state and triggers: a loading flag, a stream of card query results,
 * onboarding entry points, a visibility stream and a reload Completable.
 */
package cards

import b40.o_2
import app.device3.EligibilityResult
import functional.util.QueryResult
import io.reactivex.Completable
import wallet.onboarding.OnboardingListener

interface CardsView : app.cards2.CardsView, OnboardingListener {
  val isLoading: Boolean
  val cardsState: o_2<QueryResult>
  fun initOnboarding()
  fun openLoginOnboardingEvent()
  /**
   * Each emission pairs an ineligibility reason with a Boolean.
   */
  fun observeVisibility(): o_2<Pair<EligibilityResult.IneligibleReason, Boolean>>
  fun reload(): Completable
}
