package app.cards

import com.belleto.mobile.business.cards.CardDigitizationState
import com.belleto.mobile.business.cards.CardState
import com.belleto.mobile.business.cards.CardType
import com.belleto.mobile.business.cards.CardWalletStatus
import com.belleto.mobile.business.cards.DigitizationProgression

sealed class Card {

    abstract val cardId: String
    abstract val displayName: String
    abstract val maskedNumber: String?
    abstract val holderName: String?
    abstract val productName: String?
    abstract val brandName: String
    abstract val isDefault: Boolean
    abstract val branch: BranchStatus
    abstract val digitization: DigitizationState
    abstract val digitizationProgression: DigitizationProgression
    abstract val number: String
    abstract val expiry: CardExpiry
    abstract val issuer: String
    abstract val limits: CardWalletStatus
    abstract val iban: String
    abstract val imageSource: ReplaceableUrlState
    abstract val cardState: CardState
    abstract val cardType: CardType
    abstract val rights: CardUserRights
    abstract val isSelected: Boolean
    abstract val isActivated: Boolean
    abstract val isTemporary: Boolean

    val isDigitized: Boolean
        get() = digitization is DigitizationState.Digitized

    /**
     * Requires an activated card with digitization allowed. The card must be either not digitized,
     * or digitized but marked for deletion or suspended.
     */
    val isRemovable: Boolean
        get() = digitization.let { state ->
            this.isActivated && this.rights.digitizationAllowed
                    && (state == DigitizationState.NotDigitized
                    || (state is DigitizationState.Digitized
                    && (state.digitizedCardState == CardDigitizationState.MARKED_FOR_DELETION
                    || state.digitizedCardState == CardDigitizationState.SUSPENDED)))
        }

    /**
     * True whenever number is non-empty. CardsMerger looks up a wallet card only when this holds.
     */
    val hasNickname
        get() = number.isNotEmpty()
}
