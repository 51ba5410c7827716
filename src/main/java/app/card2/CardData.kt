package app.card2

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.cards.BranchStatus
import app.cards.Card
import app.cards.CardExpiry
import app.cards.CardUserRights
import app.cards.CreditCard
import app.cards.DebitCard
import app.cards.ReplaceableUrlState
import app.retry2.toRequestData
import com.belleto.mobile.business.cards.CardClass
import com.belleto.mobile.business.cards.CardState
import com.belleto.mobile.business.cards.DigitizationProgression
import com.belleto.mobile.data.cards.DeliveryMethod

@Entity(tableName = "Cards")
data class CardData(
    @PrimaryKey(autoGenerate = true)
    val id: Long? = null,
    val cardId: String,
    val accountOwnerId: String,
    val accountId: String,
    val number: String,
    val bin: String,
    val validUntil: Long,
    val cardHolderId: String,
    val cardHolderName: String,
    val parentType: CardClass,
    val type: String,
    val typeId: String,
    val artUrl: String,
    val contactless: Boolean = false,
    val contactlessAllowed: Boolean = false,
    val contactlessEnabled: Boolean = false,
    val state: CardState = CardState.UNKNOWN,
    val digitizable: Boolean = false,
    val digitizationProgression: DigitizationProgression = DigitizationProgression.NOT_APPLICABLE,
    val digitizedCardId: String? = null,
    val deliveryMethod: DeliveryMethod? = null,
    val internetShoppingEnabled: Boolean? = null,
    val contactlessStateChangeAllowed: Boolean? = null,
    val internetShoppingStateChangeAllowed: Boolean? = null,
    val activationAllowed: Boolean? = null,
    val limitsChangeAllowed: Boolean? = null,
    val stateChangeAllowed: Boolean? = null,
    val digitizationAllowed: Boolean? = null,
    val foregroundColor: String? = null,
    val replacementUrl: String? = null,
    val pinReminderAllowed: Boolean? = null
) {
    /**
     * Returns null for every parentType except DEBIT and CREDIT. That includes UNKNOWN, which
     * parseCardClass yields for an unrecognized stored id, so callers must drop or handle such
     * rows.
     */
    fun toDomainCard(idSplitter: String?): Card? {
        // The splitter goes after a question mark: artUrl "card.png" with idSplitter "abc" gives
        // "card.png?abc", and a null idSplitter leaves artUrl untouched.
        val artUrlWithSplitter = if (idSplitter == null) artUrl else "$artUrl?$idSplitter"

        // The DEBIT and CREDIT branches build their cards from the same fields with the same
        // rules, so a change to one mapping must be made in both.
        return when (parentType) {
            // Contactless counts as possible only when the card supports it and contactlessAllowed
            // is true. A null digitizedCardId becomes an empty string, and every null permission
            // or shopping flag becomes false. replacementUrl becomes Replaceable only if it is
            // non-null and each step of its conversion chain returns non-null; otherwise the card
            // is NonReplaceable.
            CardClass.DEBIT -> DebitCard(
                cardId = cardId,
                accountOwnerId = accountOwnerId,
                accountId = accountId,
                number = number,
                bin = bin,
                expiry = CardExpiry(validUntil),
                cardHolderId = cardHolderId,
                cardHolderName = cardHolderName,
                type = parseCardType(typeId),
                artUrl = artUrlWithSplitter,
                contactless = contactless,
                foregroundColor = foregroundColor,
                state = state,
                digitizationProgression = digitizationProgression,
                isDigitizable = digitizable,
                digitizedCardId = digitizedCardId.orEmpty(),
                isContactlessPossible = contactless && contactlessAllowed,
                isContactlessEnabled = contactlessEnabled,
                isInternetShoppingEnabled = internetShoppingEnabled ?: false,
                deliveryLocation = when {
                    // A row with no stored delivery method has an unknown branch.
                    deliveryMethod == null -> BranchStatus.UnknownBranch
                    // A non-empty address wins even when a comment is also present, so address
                    // "Central" with comment "closed" still yields Branch("Central").
                    !deliveryMethod.address.isNullOrEmpty() -> BranchStatus.Branch(
                        deliveryMethod.address
                    )
                    // With an empty or null address, any non-null comment means the card has no
                    // branch; an empty address with a null comment falls through to UnknownBranch.
                    deliveryMethod.comment != null -> BranchStatus.NoBranch
                    else -> BranchStatus.UnknownBranch
                },
                userRights = CardUserRights(
                    isContactlessStateChangeAllowed = contactlessStateChangeAllowed ?: false,
                    isInternetShoppingStateChangeAllowed = internetShoppingStateChangeAllowed
                        ?: false,
                    isActivationAllowed = activationAllowed ?: false,
                    isLimitsChangeAllowed = limitsChangeAllowed ?: false,
                    isStateChangeAllowed = stateChangeAllowed ?: false,
                    isDigitizationAllowed = digitizationAllowed ?: false,
                    isPinReminderAllowed = pinReminderAllowed ?: false
                ),
                replacement = replacementUrl
                    ?.let { i60.w_2.l.f(it) }
                    ?.let { it.toRequestData() }
                    ?.let { replace -> ReplaceableUrlState.Replaceable(replace) }
                    ?: ReplaceableUrlState.NonReplaceable
            )
            // Credit cards reuse the debit mapping rules unchanged, including the contactless,
            // permission and replacement handling.
            CardClass.CREDIT -> CreditCard(
                cardId = cardId,
                accountOwnerId = accountOwnerId,
                accountId = accountId,
                number = number,
                bin = bin,
                expiry = CardExpiry(validUntil),
                cardHolderId = cardHolderId,
                cardHolderName = cardHolderName,
                type = parseCardType(typeId),
                artUrl = artUrlWithSplitter,
                contactless = contactless,
                foregroundColor = foregroundColor,
                state = state,
                digitizationProgression = digitizationProgression,
                isDigitizable = digitizable,
                digitizedCardId = digitizedCardId.orEmpty(),
                isContactlessPossible = contactless && contactlessAllowed,
                isContactlessEnabled = contactlessEnabled,
                isInternetShoppingEnabled = internetShoppingEnabled ?: false,
                deliveryLocation = when {
                    deliveryMethod == null -> BranchStatus.UnknownBranch
                    !deliveryMethod.address.isNullOrEmpty() -> BranchStatus.Branch(
                        deliveryMethod.address
                    )
                    // Same precedence as the debit branch: missing method first, then non-empty
                    // address, then comment.
                    deliveryMethod.comment != null -> BranchStatus.NoBranch
                    else -> BranchStatus.UnknownBranch
                },
                userRights = CardUserRights(
                    isContactlessStateChangeAllowed = contactlessStateChangeAllowed ?: false,
                    isInternetShoppingStateChangeAllowed = internetShoppingStateChangeAllowed
                        ?: false,
                    isActivationAllowed = activationAllowed ?: false,
                    isLimitsChangeAllowed = limitsChangeAllowed ?: false,
                    isStateChangeAllowed = stateChangeAllowed ?: false,
                    isDigitizationAllowed = digitizationAllowed ?: false,
                    isPinReminderAllowed = pinReminderAllowed ?: false
                ),
                replacement = replacementUrl
                    ?.let { i60.w_2.l.f(it) }
                    ?.let { it.toRequestData() }
                    ?.let { replace -> ReplaceableUrlState.Replaceable(replace) }
                    ?: ReplaceableUrlState.NonReplaceable
            )
            else -> null
        }
    }
}
