package app.prinevik

import app.common.ValueConsumer
import io.reactivex.Observable
import java.math.BigDecimal

/**
 * The amount screen's view as its presenters bind it: it renders the state and gives the entered
 * amount, the confirmed amount and cancel clicks.
 */
interface SavingWithdrawEvents : ValueConsumer<SavingWithdrawViewState> {
    fun observeInputAmount(): Observable<BigDecimal>
    fun observeConfirmClicks(): Observable<BigDecimal>
    fun observeCancelClicks(): Observable<Unit>
}
