/*
 * Registers the device for the wallet only when it is not registered yet. It chains the push token
 * lookup, registration, the eligibility flag and the enabled state into one Completable, and
 * records the device as not eligible when registration reports an unsupported device.
 */
package app.wallet.di

import app.device3.DeviceRepository
import app.device3.EligibilityResult as WalletEligibility
import app.factories.search.PushRepository
import app.locale.LanguageRepository
import app.router.StreamProvider
import app.wallet4.WalletRepository
import io.reactivex.Completable
import com.belleto.mobile.business.cards.wallet.onboarding.registration.RegistrationError

internal class WalletRegistrationUseCase(
    private val walletRepository: WalletRepository,
    private val pushRepository: PushRepository,
    private val appPreferenceRepository: LanguageRepository,
    private val deviceRepository: DeviceRepository
) : StreamProvider<Completable> {

    override fun execute(): Completable {
        return walletRepository.isRegistered()
            .flatMapCompletable { registered ->
                if (registered) {
                    // When already registered, this completes at once without fetching a token or
                    // touching device or wallet state.
                    Completable.complete()
                } else {
                    // The language is read once the token arrives. Registration, marking the
                    // device eligible and enabling the wallet then run in that order, each only
                    // after the previous step completes.
                    pushRepository.getPushToken()
                        .flatMapCompletable { pushId ->
                            walletRepository.register(
                                pushId = pushId,
                                consumerLanguage = appPreferenceRepository.getLanguage()
                            ).andThen(deviceRepository.setDeviceEligibilityForWallet(WalletEligibility.Eligible))
                                .andThen(walletRepository.setWalletEnabledState(true))
                                .onErrorResumeNext { e ->
                                    if (e is RegistrationError.UnsupportedDevice) {
                                        // Only errors raised after the token is obtained reach
                                        // this handler. A Rooted reason maps to ROOTED, and any
                                        // other unsupported reason maps to OTHER.
                                        val eligibilityResult = WalletEligibility.NotEligible(
                                            reason = if (e.reason is RegistrationError.UnsupportedReason.Rooted) {
                                                WalletEligibility.IneligibleReason.ROOTED
                                            } else {
                                                WalletEligibility.IneligibleReason.OTHER
                                            }
                                        )
                                        // The original error is emitted again after ineligibility
                                        // is stored, so callers still see the failure. If storing
                                        // fails, that error is emitted instead.
                                        deviceRepository.setDeviceEligibilityForWallet(eligibilityResult)
                                            .andThen(
                                                Completable.error(e)
                                            )
                                    } else {
                                        Completable.error(e)
                                    }
                                }
                        }
                }
            }
    }
}
