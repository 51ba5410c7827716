/*
 * View contract: it consumes view states and emits the user's enabled choice as booleans.
 */
package pfm.onboarding

import app.common.ValueConsumer
import io.reactivex.Observable

interface PfmInitialOnboardingView : ValueConsumer<PfmInitialOnboardingViewState> {

  fun observeStatus(): Observable<Boolean>
}
