/*
 * Contract for the error screen: two click streams out, and view states in.
 */
package app.presentation.factories

import app.common.ValueConsumer
import io.reactivex.Observable

interface ErrorHandlerView : ValueConsumer<BiometricOnboardingErrorViewState> {
    fun observeCancelClicks(): Observable<Unit>
    fun observeActionClicks(): Observable<Unit>
}
