/*
 * Dagger subcomponent holding a CancelConfirmationDialogScreen, built from an onboarding listener,
 * a feature list and two display flags.
 */
package config

import app.onboarding7.CancelConfirmationDialogScreen
import dagger.BindsInstance
import dagger.Subcomponent
import state.StateHolder
import wallet.onboarding.OnboardingListener

@Subcomponent
interface ConfigComponent : StateHolder<CancelConfirmationDialogScreen> {

    @Subcomponent.Builder
    interface Builder {
        /**
         * Every with-method binds its value as an injectable instance; each is called before
         * build, as Dagger rejects unset bound instances.
         */
        @BindsInstance
        fun withOnboardingListener(onboardingListener: OnboardingListener): Builder

        @BindsInstance
        fun withFeatures(features: List<String>): Builder

        @BindsInstance
        fun withShowSkip(showSkip: Boolean): Builder

        @BindsInstance
        fun withShowDetails(showDetails: Boolean): Builder

        fun build(): ConfigComponent
    }
}
