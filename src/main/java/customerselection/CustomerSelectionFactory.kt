/*
 * Describes the customer selection screen as a layout-based ViewDetails: the
 * view_customer_selection layout, a fade-slide transition for the first snap and an overlay
 * slide-out aimed at the customer_selection_root view for the last.
 */
package customerselection

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import app.transition.FadeSlideTransition
import app.transition.OverlaySlideOutFactory
import javax.inject.Provider
import lv.belleto.mobile.R
import screens.ScreenTransitions

object CustomerSelectionFactory {

    /**
     * The view listener set arrives as a Provider, so this method never resolves it; the provider
     * and the presenter map go straight into the layout.
     */
    @JvmStatic
    fun createScreen(
        presenters: Map<Class<out Any>, PresenterFactory>,
        views: Provider<Set<ViewListener>>
    ): ViewDetails =
        ViewDetails.Layout(
            layout = R.layout.view_customer_selection,
            transitions = ScreenTransitions(
                firstSnap = FadeSlideTransition(),
                lastSnap = OverlaySlideOutFactory(targetId = R.id.customer_selection_root)
            ),
            presenters = presenters,
            views = views
        )
}
