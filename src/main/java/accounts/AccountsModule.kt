/*
 * Provides the ViewDetails for the accounts screen. It combines the accounts layout with a
 * fade-slide transition and an overlay slide-out tied to the overlay view id, and passes along the
 * injected presenter map and view set.
 */
package accounts

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import app.transition.FadeSlideTransition
import app.transition.OverlaySlideOutFactory
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import navigation.ScreenTransitions
import overview.OverviewIds
import overview.OverviewLayouts

@Module
object AccountsModule {

    @Provides
    fun provideRouter(
        presenters: Map<Class<*>, @JvmSuppressWildcards PresenterFactory>,
        views: Provider<Set<ViewListener>>
    ): ViewDetails =
        ViewDetails.Layout(
            layout = OverviewLayouts.accounts,
            transitions = ScreenTransitions(
                FadeSlideTransition(),
                OverlaySlideOutFactory(OverviewIds.overlayView)
            ),
            presenters = presenters,
            views = views
        )
}
