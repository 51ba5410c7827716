/*
 * Contract for the onboarding screen. Four Unit click streams feed the presenter, and rendered
 * states arrive through ValueConsumer's accept.
 */
package app.fendarix

import app.common.ValueConsumer
import io.reactivex.Observable

interface WalletOnboardingView : ValueConsumer<WalletOnboardingWelcomeViewState> {

    fun observeEnableContactlessClicks(): Observable<Unit>

    fun observeAddToGooglePayClicks(): Observable<Unit>

    fun observeSkipClicks(): Observable<Unit>

    fun observeBackClicks(): Observable<Unit>
}
