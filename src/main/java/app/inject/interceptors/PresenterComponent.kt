/*
 * Dagger component over PresenterFactoryModule, typed as a StateHolder of OnboardingLoadingNode;
 * the caller must bind a LogOutCallback through the builder before build.
 */
package app.inject.interceptors

import app.factory.onboarding.LogOutCallback
import app.settings2.OnboardingLoadingNode
import dagger.BindsInstance
import dagger.Component
import state.StateHolder

@Component(modules = [PresenterFactoryModule::class])
interface PresenterComponent : StateHolder<OnboardingLoadingNode> {

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun setDependencies(dependencies: LogOutCallback): Builder

        fun build(): PresenterComponent

    }

}
