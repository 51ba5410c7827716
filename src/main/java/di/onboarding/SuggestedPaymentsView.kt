/*
 * Every suggested-payment view emits clicked payment ids; the detailed variant also emits see-all
 * clicks and takes preview states.
 */
package di.onboarding

import app.common.ValueConsumer
import io.reactivex.Observable

internal interface SuggestedPaymentsView {
    fun observeSuggestedPaymentClicks(): Observable<String>

    interface DetailedSuggestedPaymentsView : SuggestedPaymentsView, ValueConsumer<SuggestedViewState.TransferSuggestedPreviewViewState> {
        fun observeSeeAllClicks(): Observable<Unit>
    }
}
