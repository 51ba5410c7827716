/*
 * Converts token enums to and from their stored string form, which is always the enum constant's
 * name.
 */
package app.cards.token

import com.belleto.mobile.business.cards.token.DigitizedTokenDeviceType
import com.belleto.mobile.business.cards.token.DigitizedTokenStatus
import com.belleto.mobile.business.cards.token.WalletId

/**
 * Matching is exact and case-sensitive, so a lowercase variant of a constant's name maps to
 * UNKNOWN.
 */
fun parseDeviceType(dbValue: String): DigitizedTokenDeviceType {
  return DigitizedTokenDeviceType.values().find {
    it.name == dbValue
  } ?: DigitizedTokenDeviceType.UNKNOWN
}

fun parseStatus(dbValue: String): DigitizedTokenStatus {
  return DigitizedTokenStatus.values().find {
    it.name == dbValue
  } ?: DigitizedTokenStatus.UNKNOWN
}

/**
 * Unlike the device type and status parsers, an unmatched name throws IllegalStateException
 * instead of falling back to UNKNOWN.
 */
fun parseWalletId(dbValue: String): WalletId {
  return WalletId.values().find {
    it.name == dbValue
  } ?: error("Unrecognized wallet id")
}

fun deviceTypeToDbValue(status: DigitizedTokenDeviceType): String {
  return status.name
}

fun statusToDbValue(status: DigitizedTokenStatus): String {
  return status.name
}

fun walletIdToDbValue(status: WalletId): String {
  return status.name
}
