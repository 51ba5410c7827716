/*
 * Builds the view details for the force-inform screen: a view-backed entry with its own layout and
 * high list priority, with the given presenters and view provider passed through.
 */
package app.components

import app.architect.PresenterFactory
import app.common.Priority
import app.common.ViewDetails
import app.common.ViewListener
import javax.inject.Provider
import lv.belleto.mobile.R

fun createForceInformPresenters(
    presenters: Map<Class<*>, @JvmSuppressWildcards PresenterFactory>,
    views: Provider<Set<ViewListener>>
): ViewDetails {
    return ViewDetails.WithView(
        layoutResId = R.layout.view_force_inform,
        listPriority = Priority.HIGH,
        presenters = presenters,
        views = views
    )
}
