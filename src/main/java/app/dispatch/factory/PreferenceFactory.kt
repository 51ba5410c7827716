/*
 * Supplies the ViewDetails for the bleeding-edge user preference view. It pairs that layout with
 * the injected presenter factories, keyed by class, and with the provider of view listeners.
 */
package app.dispatch.factory

import app.architect.PresenterFactory

import app.common.ViewDetails
import app.common.ViewListener

import lv.belleto.mobile.R

import javax.inject.Provider

internal object PreferenceFactory {

    /**
     * JvmStatic lets Java callers reach this method without going through the object instance. The
     * Provider is passed along without being called here.
     */
    @JvmStatic
    fun createPresenter(
        presenters: Map<Class<*>, @JvmSuppressWildcards PresenterFactory>,
        views: Provider<Set<@JvmSuppressWildcards ViewListener>>
    ): ViewDetails = ViewDetails.Default(
        layout = R.layout.view_bleeding_edge_user_preference,
        presenters = presenters,
        views = views
    )
}
