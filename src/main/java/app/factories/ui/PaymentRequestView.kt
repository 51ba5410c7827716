/*
 * Screen contract that consumes view states and exposes streams of actions, submissions, input
 * changes and dismissals.
 */
package app.factories.ui

import app.common.ValueConsumer
import io.reactivex.Observable

interface PaymentRequestView:ValueConsumer<PaymentRequestViewState>{

    fun observeActions():Observable<PaymentCreationRequest>

    fun observeSubmission():Observable<Unit>

    fun observeUserInput():Observable<PaymentRequestUserInput>

    fun observeDismissal():Observable<Unit>
}
