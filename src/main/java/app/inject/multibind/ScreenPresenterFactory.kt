/*
 * Describes the biometric onboarding screen as ViewDetails: its card layout, a fade for both enter
 * and exit, and the presenter factories and view listener provider passed through unchanged. Each
 * call creates new FadeTransition instances.
 */
package app.inject.multibind

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import app.factories.CardLayoutRes
import app.transition.TransitionPair
import app.wiring.ads.FadeTransition
import javax.inject.Provider

object ScreenPresenterFactory {
    @JvmStatic
    fun createPresenter(
        presenters: Map<Class<*>, PresenterFactory>,
        views: Provider<Set<ViewListener>>
    ) : ViewDetails {
        return ViewDetails.WithTransitions(
            layoutId = CardLayoutRes.biometricOnboardingLayout,
            transitionPair = TransitionPair(
                enterTransition = FadeTransition(),
                exitTransition = FadeTransition()
            ),
            presenters = presenters,
            views = views
        )
    }
}
