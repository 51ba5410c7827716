/*
 * Overview-scoped component that yields an AccountsPresenter through StateHolder. Its builder
 * binds OverviewDetailedInitialData, which PluginProviders turns into the initial account
 * selection, and takes an OverviewRefreshable dependency that has to be supplied before build.
 */
package feature.plugins2

import accounts.overview.AccountsPresenter
import accounts.overview.OverviewDetailedInitialData
import app.overview.accounts.OverviewRefreshable
import dagger.BindsInstance
import dagger.Component
import state.StateHolder

@OverviewScope
@Component(
    modules = [
        PluginProviders::class
    ],
    dependencies = [
        OverviewRefreshable::class
    ]
)
interface PluginComponent : StateHolder<AccountsPresenter> {

    @Component.Builder
    interface Builder {
        fun build(): PluginComponent
        fun setInitialData(@BindsInstance initialData: OverviewDetailedInitialData): Builder
        fun setPluginDependencies(dependencies: OverviewRefreshable): Builder
    }
}
