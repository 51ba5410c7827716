/*
 * Checks the device settings that a wallet needs and reports which ones are missing. Three
 * Singles, for NFC, the secure lock screen and the default payment app, are zipped together. The
 * result therefore waits for all three and fails if any one fails. The work is subscribed on the
 * io scheduler.
 */
package app.wallet4

import app.device3.DeviceRepository
import app.feature3.FeatureRepository
import app.router.StreamProvider
import io.reactivex.Single
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers

class WalletPreconditionsUseCase(
    private val deviceRepository: DeviceRepository,
    private val walletRepository: WalletRepository,
    private val featureRepository: FeatureRepository
) : StreamProvider<Single<WalletPreconditionResult>> {

    override fun get(): Single<WalletPreconditionResult> {
        return Single
            .zip(
                deviceRepository.isNfcEnabled(),
                deviceRepository.isSecureLockScreenEnabled(),
                walletRepository.isDefaultPaymentApplication(),
                Function3 { nfcEnabled: Boolean, secureLockScreenEnabled: Boolean, defaultPaymentApplication: Boolean ->
                    val notSatisfiedPreconditions: MutableList<WalletPrecondition> = ArrayList<WalletPrecondition>(3)
                        .apply {
                            // Unmet preconditions are added in a fixed order: NFC, lock screen,
                            // then default app.
                            if (!nfcEnabled) add(WalletPrecondition.NFC)
                            if (!secureLockScreenEnabled) add(WalletPrecondition.SECURE_LOCK_SCREEN)
                            if (!defaultPaymentApplication) {
                                // Not being the default payment app counts as unmet only while the
                                // feature flag checked here is off; for example, NFC off and no
                                // default app with the flag on gives NotSatisfied([NFC]).
                                if (!featureRepository.isFeatureEnabled("feature_google_pay")) {
                                    add(WalletPrecondition.DEFAULT_PAY_APP)
                                }
                            }
                        }
                    // Satisfied carries no list, so an empty list is never wrapped in
                    // NotSatisfied.
                    if (notSatisfiedPreconditions.isEmpty()) {
                        WalletPreconditionResult.Satisfied
                    } else {
                        WalletPreconditionResult.NotSatisfied(notSatisfiedPreconditions)
                    }
                }
            )
            .subscribeOn(Schedulers.io())
    }
}
