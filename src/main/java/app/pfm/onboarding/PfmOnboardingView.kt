/*
 * Contract between screen and presenter: it consumes view states and supplies back and consent
 * click streams.
 */
package app.pfm.onboarding

import app.common.ValueConsumer
import io.reactivex.Observable

interface PfmOnboardingView : ValueConsumer<PfmOnboardingViewState> {

  fun observeBackClicks(): Observable<Unit>

  fun observeConsentClicks(): Observable<Unit>
}
