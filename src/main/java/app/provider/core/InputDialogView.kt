/*
 * Contract between the input dialog presenter and its view: it consumes view states and exposes
 * confirmed text and cancellations.
 */
package app.provider.core

import app.common.ValueConsumer
import io.reactivex.Observable

interface InputDialogView : ValueConsumer<InputDialogViewState> {

    fun observeInputConfirmationClicks(): Observable<String>

    fun observeCancelClicks(): Observable<Unit>
}
