package notauthcomponent

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import javax.inject.Provider
import lv.belleto.mobile.R

/**
 * The not-logged-in transfer screen's module (NotAuthTransferComponentImpl calls it): its view
 * details over the screen's layout.
 */
object NotAuthTransferModule {

    @JvmStatic
    fun provideViewDetails(
        presenters: Map<Class<*>, PresenterFactory>,
        views: Provider<Set<ViewListener>>
    ): ViewDetails = ViewDetails.ViewDetailsBuilder(
        layoutId = R.layout.view_not_auth_transfer,
        presenters = presenters,
        views = views
    )
}
