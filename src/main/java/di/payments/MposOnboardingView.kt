/*
 * Declares the cancel and action click streams that MposOnboardingPresenter binds.
 */
package di.payments

import app.common.ValueConsumer
import io.reactivex.Observable

internal interface MposOnboardingView : ValueConsumer<MposOnboardingViewState> {
    fun observeCancelClicks(): Observable<Unit>
    fun observeActionClicks(): Observable<Unit>
}
