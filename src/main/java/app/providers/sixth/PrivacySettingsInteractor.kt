/*
 * Declares the privacy screen's back, tracking toggle and data policy click streams, and receives
 * its view states.
 */
package app.providers.sixth

import app.common.ValueConsumer
import io.reactivex.Observable

interface PrivacySettingsInteractor : ValueConsumer<PrivacySettingsViewState> {

    fun observeBackClicks(): Observable<Unit>

    fun observeTrackingToggleClicks(): Observable<Unit>

    fun observeDataProcessingPolicyClicks(): Observable<Unit>
}
