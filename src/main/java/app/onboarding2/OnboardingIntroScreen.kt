/*
 * Contract the intro presenter binds to: two click streams, with view states received through
 * ValueConsumer.
 */
package app.onboarding2

import app.common.ValueConsumer
import io.reactivex.Observable

interface OnboardingIntroScreen : ValueConsumer<OnboardingIntroViewState> {

    fun observeCancelClicks(): Observable<Unit>

    fun observeActionClicks(): Observable<Unit>
}
