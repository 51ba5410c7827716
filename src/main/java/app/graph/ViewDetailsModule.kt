package app.graph

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import javax.inject.Provider
import lv.belleto.mobile.R

/**
 * The retry screen's module (InjectorGraphFactory calls it): its view details over the retry layout.
 */
object ViewDetailsModule {

    @JvmStatic
    fun provideComponent(
        presenters: Map<Class<*>, PresenterFactory>,
        views: Provider<Set<ViewListener>>
    ): ViewDetails = ViewDetails.ViewDetailsBuilder(
        layoutId = R.layout.view_retry,
        presenters = presenters,
        views = views
    )
}
