/*
 * Intro screen contract: accepts view states and exposes back and action click streams.
 */
package app.di.flows

import app.common.ValueConsumer
import io.reactivex.Observable

interface PinOnboardingIntroView : ValueConsumer<PinOnboardingIntroViewState> {

    fun observeBackClicks(): Observable<Unit>

    fun observeActionClicks(): Observable<Unit>

}
