/*
 * Describes a card screen as a layout-based ViewDetails using CardLayoutRes.layoutId, fading on
 * both the first and last snaps, with the presenter factories and the view listener provider
 * handed to the layout as given.
 */
package presentation

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import app.factories.CardLayoutRes
import app.wiring.ads.FadeTransition
import javax.inject.Provider
import screens.ScreenTransitions

object PresentationFactory {

    @JvmStatic
    fun createScreen(
        presenters: Map<Class<out Any>, PresenterFactory>,
        views: Provider<Set<ViewListener>>
    ): ViewDetails =
        ViewDetails.Layout(
            layout = CardLayoutRes.layoutId,
            transitions = ScreenTransitions(firstSnap = FadeTransition(), lastSnap = FadeTransition()),
            presenters = presenters,
            views = views
        )
}
