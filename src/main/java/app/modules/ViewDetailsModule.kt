package app.modules

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import javax.inject.Provider
import lv.belleto.mobile.R

/**
 * The detailed transfer screen's module (InjectorFactory calls it): its view details over the
 * detailed transfer layout.
 */
object ViewDetailsModule {

    @JvmStatic
    fun provideComponent(
        presenters: Map<Class<*>, PresenterFactory>,
        views: Provider<Set<ViewListener>>
    ): ViewDetails = ViewDetails.ViewDetailsBuilder(
        layoutId = R.layout.transfer_detailed_screen,
        presenters = presenters,
        views = views
    )
}
