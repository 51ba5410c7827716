/*
 * Dagger subcomponent for the onboarding screen holding an OnboardingScreenPresenter; callers bind
 * the allowed plugin keys and a ConfirmationListener before build.
 */
package onboarding.plugins

import dagger.BindsInstance
import dagger.Subcomponent
import app.onboarding3.ConfirmationListener
import onboarding2.OnboardingScreenPresenter
import state.StateHolder

@Subcomponent(
    modules = [OnboardingModule::class]
)
interface OnboardingComponent : StateHolder<OnboardingScreenPresenter> {

    @Subcomponent.Builder
    interface OnboardingBuilder {
        /**
         * This is the List<String> that OnboardingModule filters plugins by, so only keys given
         * here survive.
         */
        @BindsInstance
        fun withPluginKeys(filteredTours: List<String>): OnboardingBuilder

        @BindsInstance
        fun withSettings(listener: ConfirmationListener): OnboardingBuilder

        fun build(): OnboardingComponent
    }
}
