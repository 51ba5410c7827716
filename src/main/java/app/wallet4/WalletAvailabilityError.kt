/*
 * Reasons the wallet is unavailable; only the rooted-device case carries detail, its root
 * detection result.
 */
package app.wallet4

import app.device3.RootDetection

sealed class WalletAvailabilityError {
  data class DeviceRooted(val rootReason: RootDetection) : WalletAvailabilityError()
  object UnknownError : WalletAvailabilityError()
  object Locked : WalletAvailabilityError()
  object NotSupported : WalletAvailabilityError()
}
