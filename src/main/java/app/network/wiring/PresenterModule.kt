/*
 * Supplies ViewDetails tagged with EnumConverter.TOKEN_CONTROL from the presenter factory map and
 * view listeners.
 */
package app.network.wiring

import app.common.ViewDetails
import app.common.ViewListener
import app.factories.EnumConverter
import app.architect.PresenterFactory
import dagger.Module
import dagger.Provides
import javax.inject.Provider

@Module
object PresenterModule {
    @JvmStatic
    @Provides
    fun providePresenter(
        presenters: Map<Class<*>, @JvmSuppressWildcards PresenterFactory>,
        views: Provider<MutableSet<ViewListener>>
    ): ViewDetails {
        // The new Provider forwards each get to the injected one, so the set lookup stays lazy.
        return ViewDetails.ViewDetailsBuilder(EnumConverter.TOKEN_CONTROL, presenters = presenters, views = Provider { views.get() })
    }
}
