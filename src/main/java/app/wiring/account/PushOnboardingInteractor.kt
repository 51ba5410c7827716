/*
 * View contract that consumes view states and emits push toggle changes.
 */
package app.wiring.account

import app.common.ValueConsumer
import io.reactivex.Observable

interface PushOnboardingInteractor : ValueConsumer<PushOnboardingViewState> {

    fun observePushServiceStatus(): Observable<Boolean>
}
