package app.cards

import com.belleto.mobile.business.cards.CardClass
import com.belleto.mobile.business.cards.CardDigitizationState

internal fun Card.toCardClass() = when (this) {
    is DebitCard -> CardClass.DEBIT
    is CreditCard -> CardClass.CREDIT
}

/**
 * All three must hold: digitized, ACTIVE, and payment tokens still remaining.
 */
internal fun Card.isDigitizedAndActive() =
    digitization.let {
        it is DigitizationState.Digitized
                && it.digitizedCardState == CardDigitizationState.ACTIVE
                && it.hasRemainingPaymentTokens()
    }

/**
 * Ready and uninitialized states count as having tokens. Only an initialized state defers to
 * isBelowLimit.
 */
internal fun DigitizationState.Digitized.hasRemainingPaymentTokens(): Boolean =
    remainingPaymentTokens.let {
        when (it) {
            is InitState.InitializedState -> it.isBelowLimit
            InitState.ReadyState, InitState.UninitializedState -> true
        }
    }

/**
 * A digitized card whose initialized token count has fallen below the limit.
 */
internal fun Card.needsReplenishing() =
    digitization.let {
        it is DigitizationState.Digitized
                && it.remainingPaymentTokens.let { tokens -> tokens is InitState.InitializedState && tokens.isBelowLimit }
    }

/**
 * A digitized card's payment tokens as the wallet payment's result shows them (null for a card that is
 * not on the phone): low below the limit, their count once the wallet has counted them.
 */
val Card.tokens: PaymentTokens?
    get() = (digitization as? DigitizationState.Digitized)?.remainingPaymentTokens?.let(::PaymentTokens)

class PaymentTokens(state: InitState) {
    val isInitialized: Boolean = state is InitState.InitializedState
    val isCountSpecified: Boolean = isInitialized
    val count: Int = (state as? InitState.InitializedState)?.count ?: 0
    val isCriticallyLow: Boolean = (state as? InitState.InitializedState)?.isBelowLimit == true
}
