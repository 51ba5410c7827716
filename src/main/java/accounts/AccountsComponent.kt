/*
 * Declares a state holder for CurrenciesScreen. Its nested builder takes an account id, optional
 * titles and an OverviewListener, and build then returns the component.
 */
package accounts

import app.overview.OverviewListener
import app.provider.network.CurrenciesScreen
import functional.util.Optional
import state.StateHolder

interface AccountsComponent : StateHolder<CurrenciesScreen> {

    interface Builder {

        fun setAccountId(accountId: String): Builder

        fun setTitles(titles: Optional<String>): Builder

        fun setRepository(repository: OverviewListener): Builder

        fun build(): AccountsComponent
    }
}
