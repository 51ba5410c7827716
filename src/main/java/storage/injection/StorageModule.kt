/*
 * A Dagger module that builds the transaction split screen's ViewDetails, which joins the
 * view_pfm_split_category layout at normal priority with the presenter factories and the view
 * listeners.
 */
package storage.injection

import app.architect.PresenterFactory
import app.common.Priority
import app.common.ViewDetails
import app.common.ViewListener
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import lv.belleto.mobile.R

/** The transaction split's bindings (PfmSplitCategoryComponent): its screen, view_pfm_split_category. */
@Module
object StorageModule {

    /**
     * The listeners arrive as a Provider and go on without a get call, so none are created here.
     */
    @JvmStatic
    @Provides
    fun createViewDetails(presenters: Map<Class<*>, @JvmSuppressWildcards PresenterFactory>,
                          views: Provider<Set<@JvmSuppressWildcards ViewListener>>): ViewDetails =
        ViewDetails.PrioritizedViewDetails(R.layout.view_pfm_split_category, Priority.NORMAL, presenters, views)
}
