/*
 * Supplies ViewDetails for the onboarding graph, tagged with ViewKind.ONBOARDING_LOADING.
 */
package app.inject.interceptors

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import app.view.ViewKind
import dagger.Module
import dagger.Provides
import javax.inject.Provider

@Module
object PresenterFactoryModule {

    @JvmStatic
    @Provides
    fun providePresenter(
        presenters: Map<Class<*>, @JvmSuppressWildcards PresenterFactory>,
        views: Provider<MutableSet<ViewListener>>
    ): ViewDetails {
        return ViewDetails.ViewDetailsBuilder(ViewKind.ONBOARDING_LOADING, presenters = presenters, views = views)
    }

}
