package data.injection

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import dagger.Module
import dagger.Provides
import javax.inject.Provider

/** The saving withdrawal's bindings (SavingWithdrawComponent): its screen shows as a dialog. */
@Module
object DataModule {

    @JvmStatic
    @Provides
    fun createViewDetails(presenters: Map<Class<*>, @JvmSuppressWildcards PresenterFactory>,
                          views: Provider<Set<@JvmSuppressWildcards ViewListener>>): ViewDetails =
        ViewDetails.Dialog(presenters, views)
}
