/*
 * Describes the card payload decoded from JSON by Moshi, with nested holder, account, card type,
 * replacement, services, user rights and digitized-token entries, and maps it to the flat CardData
 * model. Keys without defaults are required; optional ones fall back to fixed values such as
 * NOT_ALLOWED, UNKNOWN, false or an empty list. toCardModel copies identifiers, derives booleans
 * from the status enums and passes nullable rights through, so an absent value stays distinct from
 * false.
 */
package com.belleto.mobile.data.cards

import app.card2.CardData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belleto.mobile.business.cards.CardClass
import com.belleto.mobile.business.cards.CardState
import com.belleto.mobile.business.cards.DigitizationProgression
import com.belleto.mobile.data.token.DigitizedTokenMetadataResponse

/**
 * The JSON key cachedDigitizedTokens fills digitizedTokens; a missing services or token list
 * becomes empty rather than null.
 */
@Json(name = "fetchCard")
@JsonClass(generateAdapter = true)
data class CardResponse(
        val cardId: String,
        val number: String,
        val bin: String,
        val validUntil: Long,
        val holder: CardHolder,
        val account: CardAccount,
        val parentType: CardClass,
        val cardType: CardType,
        val contactlessStatus: ContactlessStatus = ContactlessStatus.NOT_ALLOWED,
        val internetShoppingStatus: InternetShoppingStatus? = null,
        val state: CardState = CardState.UNKNOWN,
        val digitizable: Boolean = false,
        val digitizationProgression: DigitizationProgression = DigitizationProgression.NOT_APPLICABLE,
        val digitizedCardId: String? = null,
        val deliveryMethod: DeliveryMethod? = null,
        val replacement: CardReplacementResponse? = null,
        val services: List<CardServiceResponse> = emptyList(),
        val userRights: CardUserRightsResponse? = null,
        @Json(name = "cachedDigitizedTokens")
        val digitizedTokens: List<DigitizedTokenMetadataResponse> = emptyList()
) {
        /**
         * contactlessAllowed is true for every status except NOT_ALLOWED, while contactlessEnabled
         * needs ENABLED; internetShoppingEnabled stays null without a status and is otherwise true
         * only for ACTIVE; a blank foregroundColor such as " " becomes null; each rights flag and
         * replacementUrl is null when its parent object is absent.
         */
        fun toCardModel() = CardData(
                cardId = cardId,
                accountOwnerId = account.ownerId,
                accountId = account.id,
                number = number,
                bin = bin,
                validUntil = validUntil,
                cardHolderId = holder.id,
                cardHolderName = holder.name,
                parentType = parentType,
                type = cardType.type,
                typeId = cardType.id,
                artUrl = cardType.artURL,
                contactless = cardType.contactless,
                foregroundColor = cardType.foregroundColor.let { if (it.isBlank()) null else it },
                contactlessAllowed = contactlessStatus != ContactlessStatus.NOT_ALLOWED,
                contactlessEnabled = contactlessStatus == ContactlessStatus.ENABLED,
                internetShoppingEnabled = internetShoppingStatus?.let { it == InternetShoppingStatus.ACTIVE },
                state = state,
                digitizable = digitizable,
                digitizationProgression = digitizationProgression,
                digitizedCardId = digitizedCardId,
                deliveryMethod = deliveryMethod,
                activationAllowed = userRights?.activate,
                stateChangeAllowed = userRights?.toggleBlock,
                contactlessStateChangeAllowed = userRights?.toggleContactless,
                internetShoppingStateChangeAllowed = userRights?.toggleInternetShopping,
                limitsChangeAllowed = userRights?.changeLimits,
                digitizationAllowed = userRights?.toggleWallet,
                pinReminderAllowed = userRights?.checkPin,
                replacementUrl = replacement?.url
        )
}
