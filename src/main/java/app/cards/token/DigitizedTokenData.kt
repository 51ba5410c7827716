package app.cards.token

import app.cards.googlepay.DigitizedToken
import app.cards.googlepay.DigitizedTokenMetadata
import com.belleto.mobile.business.cards.token.DigitizedTokenDeviceType
import com.belleto.mobile.business.cards.token.DigitizedTokenStatus
import com.belleto.mobile.business.cards.token.TokenCategory
import com.belleto.mobile.business.cards.token.WalletId

/**
 * Class for storing and accessing tokenized card data on the database.
 */
data class DigitizedTokenData(
  val id: Long? = null,
  val cardId: String,
  val tokenUniqueReference: String,
  val walletId: WalletId,
  val name: String?,
  val status: DigitizedTokenStatus?,
  val deviceName: String?,
  val deviceType: DigitizedTokenDeviceType?
) {

  /**
   * Method for converting the stored raw data on DB to the business layer model.
   * Returns null when the status or the device type is missing.
   */
  fun toDigitizedToken(): DigitizedToken? {
    // A row missing either value is skipped, so callers get only tokens that can be fully shown.
    if (status == null || deviceType == null) {
      return null
    }

    // The when has no else branch, so a new WalletId constant will not compile until it gets a
    // category here. UNKNOWN throws IllegalStateException instead of returning null.
    val category = when (walletId) {
      WalletId.BELLETO, WalletId.FITBIT, WalletId.GARMIN, WalletId.GOOGLE,
      WalletId.APPLE, WalletId.SAMSUNG, WalletId.FIDESMO, WalletId.DIGISEQ -> TokenCategory.WALLET
      WalletId.M4M -> TokenCategory.SERVICE
      WalletId.UNKNOWN -> error("WalletId cannot be unknown")
    }

    return DigitizedToken(
      tokenUniqueReference = this.tokenUniqueReference,
      name = this.name,
      status = this.status,
      type = category,
      deviceType = this.deviceType,
      deviceName = this.deviceName
    )
  }

  /**
   * isActive is true only for ACTIVE. A null status or any other value, including UNKNOWN, gives
   * false. Unlike toDigitizedToken, this never returns null.
   */
  fun toDigitizedTokenMetadata(): DigitizedTokenMetadata {
    return DigitizedTokenMetadata(
      cardId = this.cardId,
      tokenUniqueReference = this.tokenUniqueReference,
      active = this.status == DigitizedTokenStatus.ACTIVE
    )
  }
}
