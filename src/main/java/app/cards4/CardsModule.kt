/*
 * Supplies the screen's ViewDetails as the extended variant: the cards wallet layout, two slots
 * left null, the injected presenter map and a provider of the view listener set.
 */
package app.cards4

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import javax.inject.Provider
import app.factories.CardsWalletLayoutRes

internal object CardsModule {

    @JvmStatic
    fun createPresentation(
        presenters: Map<Class<*>, PresenterFactory>,
        views: Provider<Set<@kotlin.jvm.JvmSuppressWildcards ViewListener>>
    ): ViewDetails = ViewDetails.ViewDetailsExtended(
        CardsWalletLayoutRes,
        null,
        null,
        presenters, views
    )
}
