/*
 * Dagger subcomponent over PollingLoginModule holding a PollingLoginRouter; its builder binds
 * nothing, so dependencies come from the parent graph.
 */
package login.polling

import dagger.Subcomponent
import app.di.providers.PollingLoginRouter
import state.StateHolder

@Subcomponent(
    modules = [PollingLoginModule::class]
)
interface PollingLoginComponent : StateHolder<PollingLoginRouter> {

    @Subcomponent.Builder
    interface Builder {
        fun build(): PollingLoginComponent
    }
}
