/*
 * Holds one token entry as decoded from JSON and turns it into DigitizedTokenData for a given
 * card, or into null when the entry cannot be used.
 */
package com.belleto.mobile.data.token

import app.cards.token.DigitizedTokenData
import com.squareup.moshi.JsonClass
import com.belleto.mobile.business.cards.token.DigitizedTokenDeviceType
import com.belleto.mobile.business.cards.token.DigitizedTokenStatus
import com.belleto.mobile.business.cards.token.WalletId

@JsonClass(generateAdapter = true)
data class DigitizedTokenResponse(
    val tokenUniqueReference: String?,
    val tokenRequestorConsumerFacingEntityName: String?,
    val tokenRequestorName: String?,
    val status: DigitizedTokenStatus,
    val walletId: WalletId,
    val device: DigitizedTokenDeviceResponse?
) {
    /**
     * Returns null when status is UNMAPPED or UNKNOWN, when walletId is UNKNOWN, or when
     * tokenUniqueReference is null. Otherwise the display name prefers the consumer-facing name,
     * falls back to tokenRequestorName, and may still be null.
     */
    fun toWalletCard(cardId: String): DigitizedTokenData? {
        if (status == DigitizedTokenStatus.UNMAPPED || status == DigitizedTokenStatus.UNKNOWN) {
            return null
        }
        if (walletId == WalletId.UNKNOWN) {
            return null
        }

        val uniqueReference = tokenUniqueReference ?: return null
        val name = tokenRequestorConsumerFacingEntityName ?: tokenRequestorName
        // With no device, deviceType falls back to UNKNOWN and deviceName stays null.
        val deviceType = device?.type ?: DigitizedTokenDeviceType.UNKNOWN
        
        return DigitizedTokenData(
            cardId = cardId,
            tokenUniqueReference = uniqueReference,
            walletId = walletId,
            name = name,
            status = status,
            deviceName = device?.name,
            deviceType = deviceType,
        )
    }
}
