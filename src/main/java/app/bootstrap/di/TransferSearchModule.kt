package app.bootstrap.di

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import javax.inject.Provider
import lv.belleto.mobile.R

/**
 * The transfer search's module (TransferSearchComponentImpl calls it): its view details over the
 * search layout.
 */
object TransferSearchModule {

    @JvmStatic
    fun provideViewDetails(
        presenters: Map<Class<*>, PresenterFactory>,
        views: Provider<Set<ViewListener>>
    ): ViewDetails = ViewDetails.ViewDetailsBuilder(
        layoutId = R.layout.transfer_search_screen,
        presenters = presenters,
        views = views
    )
}
