/*
 * Bridges the wallet platform's card provisioning and replenish callbacks into a
 * DigitizationResult source. On subscription, one listener object serving both callback interfaces
 * is registered on the platform, and each callback becomes a result carrying the card id. The
 * failure callbacks first push a WalletGeneralErrorEvent onto the repository's shared
 * generalErrorStream, so error subscribers hear about it whatever the result subscriber does with
 * the result.
 */
package app.wallet3

import app.cards.DigitizationResult
import app.logging.Logger
import app.wallet4.WalletGeneralErrorEvent
import b40.p_2
import b40.q_2
import com.sybetra.mtp.MeaCard
import com.sybetra.mtp.MeaCardProvisionListener
import com.sybetra.mtp.MeaCardReplenishListener
import com.sybetra.mtp.MeaError

internal class CardProvisionSource(
  private val service: WalletRepositoryImpl
) : q_2<DigitizationResult> {

  override fun a(emitter: p_2<DigitizationResult>) {
    /// This implementation handles first time digitization as well as card replenish
    val listener = object : MeaCardProvisionListener,
      MeaCardReplenishListener {

      override fun onCardProvisionCompleted(card: MeaCard) {
        Logger.d("Provision completed for card ***-${card.tokenInfo?.tokenPanSuffix}")
        emitter.e(DigitizationResult.ProvisionCompleted(card.id))
      }

      override fun onCardProvisionFailure(card: MeaCard, error: MeaError) {
        Logger.e("Provision failure for card ***-${card.tokenInfo?.tokenPanSuffix}, msg=${error.message} errorCode=${error.code}")
        // The error code is mapped through availabilityErrorOf, and false is passed as the second
        // argument, as in every failure path in this package.
        service.generalErrorStream.c(
          WalletGeneralErrorEvent(
            availabilityErrorOf(error.code),
            false
          )
        )
        emitter.e(DigitizationResult.ProvisionFailed(card.id))
      }

      override fun onReplenishCompleted(card: MeaCard, replenishCount: Int) {
        Logger.d("Replenish run completed for ***-${card.tokenInfo?.tokenPanSuffix}")
        emitter.e(DigitizationResult.ReplenishCompleted(card.id))
      }

      override fun onReplenishFailed(card: MeaCard, error: MeaError) {
        Logger.e("Replenish error at ***-${card.tokenInfo?.tokenPanSuffix}, msg=${error.message} errorCode=${error.code}")
        service.generalErrorStream.c(
          WalletGeneralErrorEvent(
            availabilityErrorOf(error.code),
            false
          )
        )
        emitter.e(DigitizationResult.ReplenishFailed(card.id))
      }
    }

    // This local is used only to register the listeners; the disposal block reads
    // service.walletPlatform again instead.
    val platform = service.walletPlatform

    // Runs when the subscription is disposed
    emitter.g {
      service.walletPlatform.start()
      service.walletPlatform.terminate()
    }

    // The same listener object is registered for both callback kinds, after the disposal block has
    // been attached.
    platform.setCardProvisionListener(listener)
    platform.setCardReplenishListener(listener)
  }
}
