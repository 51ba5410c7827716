/*
 * Contract for the tour screen: it takes view states and exposes its three click streams as Unit
 * events.
 */
package app.wiring.screens

import app.common.ValueConsumer
import io.reactivex.Observable
import kotlin.Unit

interface OnboardingTourView : ValueConsumer<OnboardingTourViewState> {

    fun observeNextClicks(): Observable<Unit>

    fun observeDoneClicks(): Observable<Unit>

    fun observePreviousClicks(): Observable<Unit>
}
