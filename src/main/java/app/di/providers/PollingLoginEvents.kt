/*
 * Declares the polling login view contract: it consumes view states and emits cancel and login
 * click streams.
 */
package app.di.providers

import app.common.ValueConsumer
import io.reactivex.Observable

internal interface PollingLoginEvents : ValueConsumer<PollingLoginMethodViewState> {

  fun observeCancelClicks(): Observable<Unit>

  fun observeLoginClicks(): Observable<Unit>
}
