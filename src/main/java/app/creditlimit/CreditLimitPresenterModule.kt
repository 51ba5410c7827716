/*
 * Wraps the presenter factory map and a provider of view listeners into a basic view details host
 * for the credit limit screen.
 */
package app.creditlimit

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import javax.inject.Provider

object CreditLimitPresenterModule {

    @JvmStatic fun createCreditLimitHost(
        presenters: Map<Class<*>, PresenterFactory>,
        views: Provider<Set<ViewListener>>
    ): ViewDetails = ViewDetails.Basic(
        presenters = presenters,
        views = views
    )
}
