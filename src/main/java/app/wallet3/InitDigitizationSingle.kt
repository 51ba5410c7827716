/*
 * Wraps one initializeDigitization call on the wallet platform as a single-value source.
 * Digitization parameters are built from the card's id, secret, bin and payment network. On
 * success the listener hands over a pair of the eligibility receipt value and the card summary. On
 * failure the error is published to generalErrorStream, handed to the emitter as a
 * DigitizationError, and then logged to the analytics tracker.
 */
package app.wallet3

import app.wallet4.CardDigitizationParams
import app.wallet4.DigitizationError
import app.wallet4.WalletGeneralErrorEvent
import b40.x_2
import b40.z_2
import com.sybetra.mtp.MeaEligibilityReceipt
import com.sybetra.mtp.MeaError
import com.sybetra.mtp.MeaInitializeDigitizationListener

internal class InitDigitizationSingle<T : Any>(
  private val walletRepository: WalletRepositoryImpl,
  private val params: CardDigitizationParams
) : z_2<Pair<String?, String?>> {

  override fun a(emitter: x_2<Pair<String?, String?>>) {
    val platform = walletRepository.walletPlatform

    // The arguments are positional and must stay in this order: id, secret, bin, then payment
    // network.
    val digitizationParams = platform.createDigitizationParameters(
      params.id,
      params.secret,
      params.bin,
      params.paymentNetwork
    )

    platform.initializeDigitization(
      digitizationParams,
      object : MeaInitializeDigitizationListener {
        override fun onSuccess(
          eligibilityReceipt: MeaEligibilityReceipt,
          cardSummary: String?,
          isDigitizable: Boolean
        ) {
          // Emits the receipt value together with the card summary
          emitter.c(Pair(eligibilityReceipt.value, cardSummary))
        }

        override fun onFailure(error: MeaError) {
          walletRepository.generalErrorStream.c(
            WalletGeneralErrorEvent(
              availabilityErrorOf(error.code),
              false
            )
          )

          // Fails the single with the digitization error
          emitter.a(
            DigitizationError(
              message = error.message,
              code = error.code
            )
          )

          // This logging runs after the emitter call, so it still happens once the single has been
          // failed.
          walletRepository.firebaseRepository
            .logError(
              RuntimeException("Failure at initDigitization. ErrorMsg=${error.message}; errorCode=${error.code}")
            )
        }
      }
    )
  }
}
