/*
 * Decides whether a device may use the wallet, stores that decision through deviceRepository, and
 * then emits true or false. apply wraps checkEligibility as an Rx Function so it can sit in
 * generic operator chains.
 */
package app.wallet4

import android.os.Build
import app.device3.Device
import app.device3.EligibilityResult
import app.device3.EligibilityResult.Eligible
import app.device3.EligibilityResult.NotEligible
import app.device3.EligibilityResult.Unknown
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class WalletEligibilityMapper<T : Any, R>(
    private val featureToggles: WalletEligibilityUseCase,
) : Function<T, R> {

    /**
     * The input must be a Device or a ClassCastException is thrown. The cast to R is unchecked, so
     * R must accept a SingleSource of Boolean.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(device: T): R = checkEligibility(device as Device) as R

    fun checkEligibility(device: Device): SingleSource<out Boolean> {
        // Checks run top to bottom and the first failing one sets the reason. For example, an API
        // 21 device without NFC reports OS_API_LEVEL, not NO_NFC, because 21 is below M (23).
        val eligibility = when {
            // The feature flag is checked first, so a disabled feature gives FEATURE_DISABLED
            // whatever the device supports.
            !featureToggles.featureRepository.isFeatureEnabled("feature_cards_wallet") ->
                NotEligible(reason = EligibilityResult.IneligibleReason.FEATURE_DISABLED)

            device.apiLevel() < Build.VERSION_CODES.M ->
                NotEligible(reason = EligibilityResult.IneligibleReason.OS_API_LEVEL)

            device.hasNfc().not() ->
                NotEligible(reason = EligibilityResult.IneligibleReason.NO_NFC)

            device.hasHce().not() ->
                NotEligible(reason = EligibilityResult.IneligibleReason.NO_HCE)

            device.hasBiometrics().not() ->
                NotEligible(reason = EligibilityResult.IneligibleReason.NO_BIOMETRICS)

            else -> Eligible
        }

        // The eligibility is stored before it is turned into the result
        return featureToggles.deviceRepository.setDeviceEligibility(eligibility).andThen(
            when (eligibility) {
                // The Single.just values are built now but emitted only after setDeviceEligibility
                // completes. If storing fails, the error is emitted and no boolean.
                Eligible -> Single.just(true)
                is NotEligible -> Single.just(false)
                // This throws while the andThen argument is built, so it escapes checkEligibility
                // directly instead of as a stream error.
                Unknown -> throw IllegalStateException("Undetermined device eligibility")
            },
        )
    }

}
