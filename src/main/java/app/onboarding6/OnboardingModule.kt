/*
 * Adds the onboarding screen to the multibound ViewDetails set through the ViewDetails.Onboarding
 * variant. That variant receives only the presenter map and the lazily resolved listener set; no
 * layout, animation or priority is passed here.
 */
package app.onboarding6

import app.architect.PresenterFactory
import app.common.ViewDetails
import app.common.ViewListener
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Provider

@Module
internal object OnboardingModule {
    @JvmStatic
    @Provides
    @IntoSet
    fun createOnboardingPresentation(
        presenters: Map<Class<*>, @JvmSuppressWildcards PresenterFactory>,
        views: Provider<Set<@JvmSuppressWildcards ViewListener>>,
    ): ViewDetails {
        return ViewDetails.Onboarding(presenters, views)
    }
}
