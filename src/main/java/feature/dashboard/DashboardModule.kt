/*
 * Builds the ViewDetails for the dashboard screen from the dashboard card layout, fade animations,
 * the injected presenter factories and the view listeners.
 */
package feature.dashboard

import animation.AnimationDetails
import app.common.ViewDetails
import app.common.ViewListener
import app.architect.PresenterFactory
import app.factories.CardLayoutRes
import app.wiring.ads.FadeTransition
import javax.inject.Provider

object DashboardModule {

    @JvmStatic
    fun create(
        presenters: Map<Class<*>, @JvmSuppressWildcards PresenterFactory>,
        views: Provider<Set<@JvmSuppressWildcards ViewListener>>
    ): ViewDetails {
        // AnimationDetails gets a separate FadeTransition instance in each of its two slots.
        return ViewDetails.WithLayout(
            viewLayoutId = CardLayoutRes.dashboardLayout,
            animationDetails = AnimationDetails(
                FadeTransition(),
                FadeTransition()
            ),
            presenters = presenters,
            views = views
        )
    }

}
