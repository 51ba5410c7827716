/*
 * Builds the ViewDetails for the overview retry screen by pairing its layout with the injected
 * presenter factories and view listeners.
 */
@file:JvmName("RegistryKt")

package app.di.dispatch

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import javax.inject.Provider
import overview.OverviewLayoutRes

internal fun createPresenters(
    presenters: Map<Class<*>, PresenterFactory>,
    views: Provider<Set<ViewListener>>
): ViewDetails {
    // Views are passed as a Provider, so the set is only fetched when someone calls get on it, not
    // here.
    return ViewDetails.ViewDetailsBuilder(
        layoutId = OverviewLayoutRes.overviewRetryLayout,
        presenters = presenters,
        views = views
    )
}
