/*
 * Lists the back, cancel and action-button events of the NFC screen, which accepts NfcViewState.
 */
package app.di.screens

import app.common.ValueConsumer
import io.reactivex.Observable

interface NfcContract : ValueConsumer<NfcViewState> {
    fun observeBackClicks(): Observable<Unit>

    fun observeCancelClicks(): Observable<Unit>

    fun observeActionButton(): Observable<Unit>
}
