/*
 * Builds an animated view details host. It places presenters in the card layout's presenter
 * container and uses fade transitions on enter and on exit.
 */
package app.presenter

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import app.factories.CardLayoutRes
import app.wiring.ads.FadeTransition
import app.transition.TransitionSet
import javax.inject.Provider

object PresenterModule {

    @JvmStatic
    fun createPresenterHost(
        presenters: Map<Class<*>, PresenterFactory>,
        views: Provider<Set<ViewListener>>
    ): ViewDetails = ViewDetails.Animated(
        CardLayoutRes.presenterContainer,
        TransitionSet.defaults(
            enter = FadeTransition(),
            exit = FadeTransition()
        ),
        presenters = presenters,
        views = views
    )
}
