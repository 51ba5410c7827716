/*
 * Screen contract that consumes totals view states and exposes details button clicks.
 */
package app.di.auth2

import app.common.ValueConsumer

interface TotalsScreen : ValueConsumer<OverviewTotalsViewState> {
    fun detailsClicks(): b40.o_2<Unit>
}
