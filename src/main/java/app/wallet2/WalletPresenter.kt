/*
 * Wallet presenter contract with start and stop hooks, a one-shot BigDecimal balance through
 * Single, and streams for tap payment state, whether tap is enabled, and tap devices as cards.
 */
package app.wallet2

import app.cards.Card
import com.belleto.mobile.business.cards.wallet.payment.tap.TapState
import io.reactivex.Observable
import io.reactivex.Single
import java.math.BigDecimal

interface WalletPresenter {
    fun onStart()
    fun onStop()
    fun observeBalance(): Single<BigDecimal>
    fun observeTapPayments(): Observable<TapState>
    fun observeTapEnabled(): Observable<Boolean>
    fun showTapSetup()
    fun observeTapDevices(): Observable<Card>
}
