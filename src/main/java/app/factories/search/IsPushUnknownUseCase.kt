/*
 * Yields true only when app services are enabled and the stored push state is UNKNOWN. It pairs
 * isAppServicesEnabled with getPushServiceState.
 */
package app.factories.search

import b40.w_2
import b50.f_2
import com.belleto.mobile.business.push.PushNotificationStatus
import app.router.StreamProvider

/** Returns always the current state not caring about underlying state changes. */
class IsPushUnknownUseCase(
        private val pushRepository: PushRepository,
        private val isAppServicesEnabled: StreamProvider<io.reactivex.Single<Boolean>>
) : StreamProvider<w_2<Boolean>> {

    override fun invoke(): w_2<Boolean> {
        return f_2.a_5.a(isAppServicesEnabled(), pushRepository.getPushServiceState())
                .A { it.isAppServicesAndPushUnknown() }
    }

    private fun Pair<Boolean, PushNotificationStatus>.isAppServicesAndPushUnknown(): Boolean {
        // A push state of ENABLED or DISABLED gives false, and so do disabled services.
        return first && second == PushNotificationStatus.UNKNOWN
    }
}
