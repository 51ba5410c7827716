/*
 * Declares a state holder over OverviewSearchPluginPresenter. Its factory takes a Refreshable
 * through withConfig, which returns a factory for chaining before build.
 */
package app.feature.registry

import app.overview3.Refreshable
import app.overview.search2.OverviewSearchPluginPresenter
import state.StateHolder

interface FeatureComponent : StateHolder<OverviewSearchPluginPresenter> {

    interface FeatureComponentFactory {
        fun withConfig(refreshable: Refreshable): FeatureComponentFactory

        fun build(): FeatureComponent
    }
}
