/*
 * Streams background wallet payment transaction events to whoever observes it.
 */
package app.wallet4

import app.wallet5.WalletPaymentBackgroundTransactionEvent
import io.reactivex.Observable

interface WalletCardsSource {
  fun observeWalletCards(): Observable<WalletPaymentBackgroundTransactionEvent>
}
