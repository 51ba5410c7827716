/*
 * Contributes a StaticViewDetails entry to the confirmation dialog's ViewDetails set.
 */
package presentation.factory

import app.architect.PresenterFactory
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Provider
import app.common.ViewDetails
import app.common.ViewListener

@Module
internal object PresenterModule {

    /**
     * Unlike the other ViewDetails entries, this one is given no layout id, only the presenter map
     * and the ViewListener provider.
     */
    @IntoSet
    @Provides
    @JvmStatic
    fun provideStaticView(
        presenters: Map<Class<*>, @JvmSuppressWildcards PresenterFactory>,
        views: Provider<Set<ViewListener>>
    ): ViewDetails = ViewDetails.StaticViewDetails(
        presenters = presenters,
        views = views
    )
}
