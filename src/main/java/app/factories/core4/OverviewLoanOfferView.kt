/*
 * Declares the loan offer row as a source of clicks and a consumer of its view state.
 */
package app.factories.core4

import app.common.ValueConsumer
import io.reactivex.Observable

interface OverviewLoanOfferView : ValueConsumer<OverviewLoanOfferViewState> {
	fun observeLoanOfferClicks(): Observable<Unit>
}
