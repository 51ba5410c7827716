/*
 * Supplies the ViewDetails for the Google Pay card anchor view. It combines that card layout with
 * the injected presenter factories, keyed by class, and with the provider of view listeners.
 */
package app.eventbus.factory

import app.architect.PresenterFactory

import app.common.ViewDetails
import app.common.ViewListener

import app.factories.CardLayoutRes

import javax.inject.Provider

internal object ListPresenterFactory {

    @JvmStatic
    fun createPresenter(
        presenters: Map<Class<*>, @JvmSuppressWildcards PresenterFactory>,
        views: Provider<Set<@JvmSuppressWildcards ViewListener>>
    ): ViewDetails = ViewDetails.Default(
        layout = CardLayoutRes.view_googlepay_card_anchor,
        presenters = presenters,
        views = views
    )
}
