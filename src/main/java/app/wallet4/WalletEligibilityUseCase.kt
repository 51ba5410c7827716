/*
 * Decides whether the device may use the wallet, starting from the eligibility the device
 * repository stored last. Only the first stored value is read. Unknown, and some NotEligible
 * reasons, trigger a fresh check through WalletEligibilityMapper. A stored Eligible result is kept
 * only while the wallet feature flag is on; otherwise the device is marked FEATURE_DISABLED, the
 * wallet is deleted, and the result is false.
 */
package app.wallet4

import app.device3.DeviceRepository
import app.device3.EligibilityResult
import app.feature3.FeatureRepository
import app.router.StreamProvider
import io.reactivex.Completable
import io.reactivex.Single

class WalletEligibilityUseCase(
    val deviceRepository: DeviceRepository,
    val featureRepository: FeatureRepository,
    private val deleteWallet: StreamProvider<Completable>
) : StreamProvider<Single<Boolean>> {

    /**
     * firstOrError makes the Single fail if the stream completes before emitting a stored value.
     */
    override fun get(): Single<Boolean> {
        return deviceRepository
            .observeDeviceEligibilityForWallet()
            .firstOrError()
            .flatMap(::determineEligibility)
    }

    /**
     * Fresh check based on device feature info; WalletEligibilityMapper receives this instance,
     * whose two repositories are public.
     */
    private fun determineRudimentaryEligibility(): Single<Boolean> {
        return deviceRepository
            .getDeviceFeaturesInfo()
            .flatMap(WalletEligibilityMapper(this))
    }

    private fun determineEligibility(
        prevEligibility: EligibilityResult
    ): Single<Boolean> {
        return when (prevEligibility) {
            is EligibilityResult.Unknown -> {
                determineRudimentaryEligibility()
            }
            is EligibilityResult.Eligible -> {
                // With the flag on, a stored Eligible result is returned as true without any new
                // check.
                if (featureRepository.isFeatureEnabled("feature_cards_wallet")) {
                    Single.just(true)
                } else {
                    val eligibility: EligibilityResult =
                        EligibilityResult.NotEligible(EligibilityResult.IneligibleReason.FEATURE_DISABLED)
                    // Order matters here: the ineligibility is stored before the wallet is
                    // deleted, and the value is emitted only after both complete; the inner when
                    // resolves to false, because eligibility is the NotEligible value built above.
                    deviceRepository
                        .setDeviceEligibilityForWallet(eligibility)
                        .andThen(deleteWallet.get())
                        .andThen(
                            when (eligibility) {
                                is EligibilityResult.Eligible ->
                                    Single.just(true)
                                else ->
                                    Single.just(false)
                            }
                        )
                }
            }
            is EligibilityResult.NotEligible -> {
                when (prevEligibility.reason) {
                    // A rooted device is rechecked only while the wallet flag is on; with the flag
                    // off it stays ineligible without a new check.
                    EligibilityResult.IneligibleReason.ROOTED -> {
                        if (featureRepository.isFeatureEnabled("feature_cards_wallet")) {
                            determineRudimentaryEligibility()
                        } else {
                            Single.just(false)
                        }
                    }
                    // These two reasons are always rechecked, whatever the flag says.
                    EligibilityResult.IneligibleReason.OS_API_LEVEL,
                    EligibilityResult.IneligibleReason.FEATURE_DISABLED -> {
                        determineRudimentaryEligibility()
                    }
                    else -> {
                        // Any other stored reason is treated as final and yields false without a
                        // new check.
                        Single.just(false)
                    }
                }
            }
        }
    }
}
