/*
 * Defines what the presenter binds to: three click streams, plus LockScreenViewState values
 * received as a ValueConsumer.
 */
package app.providers.second

import app.common.ValueConsumer
import io.reactivex.Observable

interface LockScreenView : ValueConsumer<LockScreenViewState> {

    fun observeAuthenticateButton(): Observable<Unit>

    fun observeBackClicks(): Observable<Unit>

    fun observeCancelClicks(): Observable<Unit>
}
