/*
 * Describes a payment card: the abstract properties carry the raw card data, and the alias getters
 * and derived flags compute from them, so a subclass only supplies the raw values. CardsMerger
 * builds debit and credit copies with new digitalCard and googlePayStatus values, which changes
 * every flag below that reads digitization.
 */
package app.cards

import com.belleto.mobile.business.cards.CardDigitizationState
import com.belleto.mobile.business.cards.CardState
import com.belleto.mobile.business.cards.CardType
import com.belleto.mobile.business.cards.CardWalletStatus
import com.belleto.mobile.business.cards.DigitizationProgression

sealed class Card {

    abstract val cardId: String
    abstract val accountOwnerId: String
    abstract val accountId: String
    abstract val number: String
    abstract val bin: String
    abstract val expiry: CardExpiry
    abstract val cardHolderName: String
    abstract val type: CardType
    abstract val artUrl: String
    abstract val contactless: Boolean
    abstract val foregroundColor: String?
    abstract val state: CardState
    abstract val digitizationProgression: DigitizationProgression
    abstract val isDigitizable: Boolean
    abstract val digitizedCardId: String
    abstract val digitalCard: DigitizationState
    abstract val isContactlessEnabled: Boolean
    abstract val isInternetShoppingEnabled: Boolean
    abstract val googlePayStatus: CardWalletStatus
    abstract val deliveryLocation: BranchStatus
    abstract val userRights: CardUserRights
    abstract val replacement: ReplaceableUrlState

    // The other names its readers give the same values.
    val brandName: String get() = cardId
    val maskedNumber: String get() = number
    val holderName: String get() = cardHolderName
    val cardType: CardType get() = type
    val cardState: CardState get() = state
    val digitization: DigitizationState get() = digitalCard
    val rights: CardUserRights get() = userRights
    val branch: BranchStatus get() = deliveryLocation
    val imageSource: ReplaceableUrlState get() = replacement
    val walletStatus: CardWalletStatus get() = googlePayStatus
    /**
     * Only the ACTIVE state counts; every other CardState gives false.
     */
    val isActivated: Boolean get() = state == CardState.ACTIVE
    /** The card's product can go into a wallet, and the card itself can be digitized now (CardUtils). */
    val isBoardingPass: Boolean get() = isDigitizable
    /**
     * Same result as isRemovable.
     */
    val isSelected: Boolean get() = isRemovable

    /**
     * Ignores the digitized card state, so a digitized card marked for deletion still counts.
     */
    val isDigitized: Boolean
        get() = digitization is DigitizationState.Digitized

    /**
     * Example: an active card with digitization allowed that is digitized and SUSPENDED gives
     * true, while the same card digitized and ACTIVE gives false, and any inactive card gives
     * false.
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
     * True whenever digitizedCardId is non-empty. CardsMerger looks up a wallet card only when this holds.
     */
    val hasNickname
        get() = digitizedCardId.isNotEmpty()
}
