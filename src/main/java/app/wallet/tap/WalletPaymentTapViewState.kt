/*
 * Holds the wallet tap payment screen state, with PartialState describing single-field updates
 * applied to it.
 */
package app.wallet.tap

import app.cards.Card
import com.belleto.mobile.business.cards.wallet.payment.tap.TapState
import java.math.BigDecimal

data class WalletPaymentTapViewState(
  val card: Card? = null,
  val state: TapState = TapState.INFORMATIVE,
  val emitHapticFeedback: Boolean = false,
  val nfcOff: Boolean = false,
  val lvtLimit: BigDecimal? = null,
  val fatalError: Throwable? = null
) {
  /**
   * Each update carries one field change; EmitHapticFeedback has no payload.
   */
  internal sealed class PartialState {
    class CardUpdate(val card: Card) : PartialState()
    /**
     * Inside PartialState the simple name TapState means this nested class, so the field names the
     * business TapState by its full package to avoid referring to itself.
     */
    class TapState(val state: com.belleto.mobile.business.cards.wallet.payment.tap.TapState) : PartialState()
    class NfcOffUpdate(val nfcOff: Boolean) : PartialState()
    class LvtLimitUpdate(val lvtLimit: BigDecimal) : PartialState()
    object EmitHapticFeedback : PartialState()
  }
}
