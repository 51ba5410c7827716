/*
 * Models a debit card as an immutable value that supplies the properties of the Card base type and
 * adds two of its own: the holder's id and whether contactless is possible.
 */
package app.cards

import com.belleto.mobile.business.cards.CardState
import com.belleto.mobile.business.cards.CardType
import com.belleto.mobile.business.cards.CardWalletStatus
import com.belleto.mobile.business.cards.DigitizationProgression

/**
 * As a data class, equality, hashCode and copy cover every constructor field. Callers may omit
 * digitalCard, the three contactless and shopping flags, and googlePayStatus, which then start as
 * NotDigitized, false and INACTIVE.
 */
data class DebitCard(
    override val cardId: String,
    override val accountOwnerId: String,
    override val accountId: String,
    override val number: String,
    override val bin: String,
    override val expiry: CardExpiry,
    val cardHolderId: String,
    override val cardHolderName: String,
    override val type: CardType,
    override val artUrl: String,
    override val contactless: Boolean,
    override val foregroundColor: String?,
    override val state: CardState,
    override val digitizationProgression: DigitizationProgression,
    override val isDigitizable: Boolean,
    override val digitizedCardId: String,
    override val digitalCard: DigitizationState = DigitizationState.NotDigitized,
    val isContactlessPossible: Boolean = false,
    override val isContactlessEnabled: Boolean = false,
    override val isInternetShoppingEnabled: Boolean = false,
    override val googlePayStatus: CardWalletStatus = CardWalletStatus.INACTIVE,
    override val deliveryLocation: BranchStatus,
    override val userRights: CardUserRights,
    override val replacement: ReplaceableUrlState
) : Card()
