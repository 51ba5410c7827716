/*
 * Contract for the currencies view: it consumes OverviewCurrenciesViewState and exposes refresh,
 * rates, exchange and back clicks to the presenter.
 */
package app.provider.network

import app.common.ValueConsumer
import io.reactivex.Observable

interface CurrenciesView : ValueConsumer<OverviewCurrenciesViewState> {

    fun observeBalancesRefreshClicks(): Observable<Unit>

    fun observeCurrencyRatesClicks(): Observable<Unit>

    fun observeCurrencyExchangeClicks(): Observable<Unit>

    fun observeBackClicks(): Observable<Unit>
}
