/*
 * Contract the default pay app presenter binds to: three Unit click streams for set-default, back
 * and cancel.
 */
package app.providers.cards

import app.common.ValueConsumer
import io.reactivex.Observable

interface DefaultPayAppView : ValueConsumer<WalletOnboardingDefaultPayAppViewState> {

    fun observeSetDefaultPayApplicationClicks(): Observable<Unit>
    fun observeBackClicks(): Observable<Unit>
    fun observeCancelClicks(): Observable<Unit>
}
