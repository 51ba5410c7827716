/*
 * Declares the click streams that list rows offer the presenter. The nested interface adds see-all
 * clicks and the accepting of preview states.
 */
package app.factory.session

import app.common.ValueConsumer
import io.reactivex.Observable

interface PredefinedPaymentsView {

    fun observePredefinedPaymentClicks(): Observable<String>

    interface SeeAllPredefinedPaymentsView : PredefinedPaymentsView,
        ValueConsumer<PredefinedPaymentViewState.TransferPredefinedPreviewViewState> {

        fun observeSeeAllClicks(): Observable<Unit>
    }
}
