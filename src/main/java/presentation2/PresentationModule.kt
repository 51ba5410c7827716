/*
 * Provides the ViewDetails for the auth settings card layout with no transition in either slot. It
 * passes through the injected presenter map and a Provider of the view set.
 */
package presentation2

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import app.factories.CardLayoutRes
import dagger.Provides
import javax.inject.Provider
import navigation.NoTransition
import navigation.ScreenTransitions

object PresentationModule {

    @Provides
    fun provideRouter(
        presenters: Map<Class<*>, PresenterFactory>,
        views: Provider<Set<ViewListener>>
    ): ViewDetails = ViewDetails.Layout(
        layout = CardLayoutRes.authSettings,
        transitions = ScreenTransitions(NoTransition, NoTransition),
        presenters = presenters,
        views = views
    )
}
