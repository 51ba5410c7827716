/*
 * View contract that accepts loading view states and exposes cancel click events.
 */
package app.settings2

import app.common.ValueConsumer
import io.reactivex.Observable

interface OnboardingLoadingView : ValueConsumer<OnboardingLoadingViewState> {

    fun observeCancelClicks(): Observable<Unit>
}
