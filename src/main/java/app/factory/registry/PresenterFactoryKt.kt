/*
 * Builds view details holding only the presenter factories and the views provider, with no layout
 * or transition set here.
 */
@file:JvmName("PresenterFactoryKt")

package app.factory.registry

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import javax.inject.Provider

fun createPresentersFlow(
    presenters: Map<Class<*>, PresenterFactory>,
    views: Provider<Set<ViewListener>>
): ViewDetails {
    return ViewDetails.Impl(
        presenters = presenters,
        views = views
    )
}
