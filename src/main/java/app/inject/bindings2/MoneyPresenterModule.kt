/*
 * Supplies the ViewDetails binding for the money graph by wrapping the presenter factory map and
 * the view listener provider in ViewDetails.Simple.
 */
package app.inject.bindings2

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import dagger.Module
import dagger.Provides
import javax.inject.Provider

@Module
object MoneyPresenterModule {

    @JvmStatic
    @Provides
    fun providePresenter(
        presenters: Map<Class<*>, @JvmSuppressWildcards PresenterFactory>,
        views: Provider<MutableSet<ViewListener>>
    ): ViewDetails {
        return ViewDetails.Simple(presenters, views)
    }

}
