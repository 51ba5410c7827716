/*
 * A sealed state type with three cases: a digitization result change, an optional card, or idle,
 * with IDLE as a ready-made idle instance.
 */
package app.wallet3

import app.cards.DigitizationResult
import com.sybetra.mtp.MeaCard
import functional.util.Optional

sealed class DigitizationState {
    class ChangeState(val change: DigitizationResult) : DigitizationState()
    class CardState2(val card: Optional<MeaCard>) : DigitizationState()

    class IdleState : DigitizationState() {
        companion object {
            val IDLE = IdleState()
        }
    }
}
