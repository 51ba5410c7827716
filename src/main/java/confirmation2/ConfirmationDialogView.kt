/*
 * View contract for the dialog: it renders states and exposes confirm and decline click streams.
 */
package confirmation2

import app.common.ValueConsumer
import io.reactivex.Observable

interface ConfirmationDialogView : ValueConsumer<ConfirmationDialogViewState> {
    fun observeConfirmationClicks(): Observable<Unit>

    fun observeDeclineClicks(): Observable<Unit>
}
