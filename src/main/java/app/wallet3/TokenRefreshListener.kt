/*
 * Push token listener that sends each new token, with the language repository's current language,
 * to the wallet platform through replenishCard, whose outcome goes to a NoOpMeaListener. When the
 * SDK is not ready, the call is deferred to a listener registered on the platform and runs from
 * its success callback. When that listener fails, or whenever the device is not registered, the
 * token is not sent.
 */
package app.wallet3

import app.locale.LanguageRepository
import com.sybetra.mtp.MeaError
import com.sybetra.mtp.MeaListener
import functional.util.ignoringExceptions
import push.PushTokenListener

class TokenRefreshListener(
    private val walletPlatform: WalletPlatform,
    private val appPreferenceRepository: LanguageRepository
) : PushTokenListener {

    override fun onToken(refreshedToken: String) {
        if (!walletPlatform.isSdkReady) {
            // defer token update until SDK is ready
            walletPlatform.registerListener(object : MeaListener {
                override fun onSuccess() {
                    // Both branches require a registered device; on this path it is checked only
                    // once the SDK reports ready.
                    if (walletPlatform.isDeviceRegistered) {
                        ignoringExceptions {
                            walletPlatform.replenishCard(
                                refreshedToken,
                                appPreferenceRepository.currentLanguage,
                                NoOpMeaListener()
                            )
                        }
                    }
                }

                override fun onFailure(error: MeaError) {
                }
            })
        } else {
            if (walletPlatform.isDeviceRegistered) {
                ignoringExceptions {
                    walletPlatform.replenishCard(
                        refreshedToken,
                        appPreferenceRepository.currentLanguage,
                        NoOpMeaListener()
                    )
                }
            }
        }
    }
}
