package app.api.di

import app.architect.PresenterFactory
import app.common.Priority
import app.common.ViewDetails
import app.common.ViewListener
import javax.inject.Provider
import lv.belleto.mobile.R

/** The personal finance onboarding node's view: its consent screen (view_pfm_onboarding), a screen of its own. */
object ApiRepositoryModule {

    @JvmStatic
    fun provideApiRepository(presenters: Map<Class<*>, PresenterFactory>, views: Provider<Set<ViewListener>>): ViewDetails =
        ViewDetails.PrioritizedViewDetails(R.layout.view_pfm_onboarding, Priority.NORMAL, presenters, views)
}
