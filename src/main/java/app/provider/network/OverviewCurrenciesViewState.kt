/*
 * Immutable state for the currencies screen. The defaults describe a screen with no account name,
 * no balances and no error. balancesQueryError holds either a throwable or a list of error
 * reasons.
 */
package app.provider.network

import functional.util.Either

data class OverviewCurrenciesViewState(val accountName: String = "",
		val loading: Boolean = false,
		val balances: List<CurrenciesBalance> = emptyList(),
		val balancesQueryError: Either<Throwable, List<String>>? = null) {


	sealed class CurrenciesViewItem {
		class AccountHeaderItem(val accountName: String) : CurrenciesViewItem()
		class BalancesItem(val balances: List<CurrenciesBalance>) : CurrenciesViewItem()
		class ErrorItem(val error: Either<Throwable, List<String>>) : CurrenciesViewItem()
		object EmptyItem : CurrenciesViewItem()
		object LoadingItem : CurrenciesViewItem()
	}
}
