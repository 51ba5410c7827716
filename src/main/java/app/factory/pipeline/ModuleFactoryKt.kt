/*
 * Supplies the starting view model and the view setup for the overview screen.
 */
@file:JvmName("ModuleFactoryKt")

package app.factory.pipeline

import accountselection.AccountSelection
import accountselection.AccountSelectionViewModel
import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import app.transition.ScaleFadeTransition
import app.transition.ScaleFadeTransition2
import app.transition.TransitionSet
import overview.OverviewLayout
import javax.inject.Provider

/**
 * The initial state holds AccountSelection.NoAccount, so no account is selected when this view
 * model is first created.
 */
fun createInitialState(): AccountSelectionViewModel = AccountSelectionViewModel(
    AccountSelection.NoAccount
)

fun createPresenterFlowSet(
    presenters: Map<Class<*>, PresenterFactory>,
    views: Provider<Set<ViewListener>>
): ViewDetails {
    // Pairs the overview start layout with a scale-and-fade transition set; presenters and the
    // views provider pass through unchanged.
    return ViewDetails.WithTransition(
        startLayoutRes = OverviewLayout.overview_layout,
        defaultTransition = TransitionSet(ScaleFadeTransition(), ScaleFadeTransition2()),
        presenters = presenters,
        views = views
    )
}
