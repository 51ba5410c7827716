/*
 * Exposes done and cancel click streams and consumes onboarding view states.
 */
package onboarding2

import app.common.ValueConsumer
import io.reactivex.Observable

interface OnboardingView : ValueConsumer<OnboardingViewState> {

    fun observeDoneClicks(): Observable<Unit>

    fun observeCancelClicks(): Observable<Unit>
}
