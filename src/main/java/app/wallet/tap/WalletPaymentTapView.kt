/*
 * Contract the tap presenter binds to: the view takes WalletPaymentTapViewState values and exposes
 * click streams plus a signal sent after each render.
 */
package app.wallet.tap

import app.common.ValueConsumer
import io.reactivex.Observable

interface WalletPaymentTapView : ValueConsumer<WalletPaymentTapViewState> {
    fun observeAuthRetryClicks(): Observable<Unit>
    fun observeNfcEnableClicks(): Observable<Unit>
    fun observeCancelClicks(): Observable<Unit>
    fun observeRender(): Observable<Unit>
}
