/*
 * Contract of the PIN entry view. It consumes PinEntryViewState and exposes four event streams.
 * The confirmation stream carries the PIN string that is passed to validation.
 */
package app.biometric.pinentry

import app.common.ValueConsumer
import app.biometric.pinentry.PinEntryViewState
import io.reactivex.Observable

interface PinEntryView : ValueConsumer<PinEntryViewState> {
    fun observePinInputChanges(): Observable<Unit>
    fun observePinConfirmationClicks(): Observable<String>

    fun observeBackClicks(): Observable<Unit>
    fun observeEndClicks(): Observable<Unit>
}
