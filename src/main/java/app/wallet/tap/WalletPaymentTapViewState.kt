package app.wallet.tap

import app.cards.Card
import com.belleto.mobile.business.cards.wallet.payment.tap.TapState
import java.math.BigDecimal

/**
 * Defaults form the initial state: no card, informative tap state, no haptic feedback, NFC not
 * reported off.
 */
data class WalletPaymentTapViewState(
  val card: Card? = null,
  val state: TapState = TapState.INFORMATIVE,
  val emitHapticFeedback: Boolean = false,
  val nfcOff: Boolean = false,
  val lvtLimit: BigDecimal? = null,
  val fatalError: Throwable? = null
) {
  /**
   * Each update carries one field change; InformativeUpdate has no payload.
   */
  internal sealed class TapUpdate {
    class CardUpdate(val card: Card) : TapUpdate()
    class StateUpdate(val state: TapState) : TapUpdate()
    class NfcOffUpdate(val nfcOff: Boolean) : TapUpdate()
    class LvtLimitUpdate(val lvtLimit: BigDecimal) : TapUpdate()
    object InformativeUpdate : TapUpdate()
  }
}
