/*
 * Builds a custom ViewDetails from the credit card content layout and a FadeTransition for each of
 * the two DimenResources arguments. It also carries the given presenter factories and
 * view-listener provider.
 */
package app.screen

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import app.factories.CardLayoutRes
import app.transitions.DimenResources
import app.wiring.ads.FadeTransition
import javax.inject.Provider

object ScreenModule {

  @JvmStatic
  fun createScreenFeature(
    presenters: Map<Class<*>, PresenterFactory>,
    views: Provider<Set<ViewListener>>
  ): ViewDetails =
    ViewDetails.Custom(
      layoutRes = CardLayoutRes.view_credit_card_content,
      transitions = DimenResources(FadeTransition(), FadeTransition()),
      presenters = presenters,
      viewListeners = views)
}
