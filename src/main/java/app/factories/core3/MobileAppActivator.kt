/*
 * Builds the device registration stream: provide takes the push token stream and hands each token,
 * through t, to activateMobileApp. That method reads the device id and device info and registers
 * all three with the registration service.
 */
package app.factories.core3

import io.reactivex.SingleSource
import b40.w_2
import app.device3.DeviceRepository
import app.factories.search.PushRepository
import app.router.StreamProvider
import registration.RegistrationResult
import registration.RegistrationService

class MobileAppActivator(private val serviceOrderingRepository: RegistrationService,
                         private val pushRepository: PushRepository,
                         private val deviceRepository: DeviceRepository) : StreamProvider<w_2<RegistrationResult>> {
    override fun provide(): w_2<RegistrationResult> {
        return pushRepository.getPushToken().t { pushToken -> activateMobileApp(pushToken) }
    }

    private fun activateMobileApp(pushToken: String): SingleSource<RegistrationResult> {
        val deviceInfo = deviceRepository.getDeviceInfo()
        val deviceId = deviceRepository.deviceId
        // Named arguments keep the three values matched to register's parameters, whatever order
        // those parameters are declared in.
        return serviceOrderingRepository.register(
            deviceId = deviceId,
            deviceInfo = deviceInfo,
            pushToken = pushToken
        )
    }
}
