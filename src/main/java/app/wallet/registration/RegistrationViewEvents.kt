/*
 * Click streams the registration presenter subscribes to, plus the ValueConsumer side through
 * which the view receives each state.
 */
package app.wallet.registration

import app.common.ValueConsumer
import io.reactivex.Observable

interface RegistrationViewEvents : ValueConsumer<WalletOnboardingRegistrationViewState> {

    fun observeRetryWalletRegistrationClicks(): Observable<Unit>

    fun observeCancelClicks(): Observable<Unit>

    fun observeCompleteByNotEligibleClicks(): Observable<Unit>
}
