/*
 * Dagger subcomponent holding an OverviewCombinedViewController; its builder needs no inputs
 * before build.
 */
package app.factory.pipeline

import app.history.OverviewCombinedViewController
import dagger.Subcomponent
import state.StateHolder

@Subcomponent
interface ModuleComponent : StateHolder<OverviewCombinedViewController> {
    @Subcomponent.Builder
    interface Builder {
        fun build(): ModuleComponent
    }
}
