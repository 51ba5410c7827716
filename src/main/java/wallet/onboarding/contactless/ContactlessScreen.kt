/*
 * Contract for the contactless screen: three click streams that the presenter binds, plus a
 * consumer of rendered view states.
 */
package wallet.onboarding.contactless

import app.common.ValueConsumer
import io.reactivex.Observable

interface ContactlessScreen : ValueConsumer<WalletOnboardingContactlessViewState> {

    fun observeBackClicks(): Observable<Unit>
    fun observeCancelClicks(): Observable<Unit>
    fun observeEnableContactlessClicks(): Observable<Unit>
}
