package app.factories.search

import b40.w_2
import com.belleto.mobile.business.push.PushNotificationStatus
import registration.RegistrationService
import app.router.StreamProvider
import functional.util.QueryResult

/**
 * Disables the remote push service and, on success, stores the disabled push state.
 */
class DisablePushUseCase(
        private val pushRepository: PushRepository,
        private val serviceOrderingRepository: RegistrationService,
        private val getMobileAppId: StreamProvider<io.reactivex.Single<String>>
) : StreamProvider<w_2<QueryResult>> {

    override fun invoke(): w_2<QueryResult> {
        return w_2.from(getMobileAppId()).t { mobileAppId -> disablePushForApp(mobileAppId) }
    }

    private fun disablePushForApp(mobileAppId: String): w_2<QueryResult> {
        // Unlike enabling, disabling needs no key, so the ordering call is made straight away with
        // the app id.
        return w_2.from(serviceOrderingRepository.requestChallenge(mobileAppId))
            .t { result ->
                mapDisableResult(result)
            }
    }

    /**
     * Only Success stores DISABLED. A NetworkError is returned as is and leaves the stored state
     * untouched.
     */
    private fun mapDisableResult(result: QueryResult) =
        when (result) {
            QueryResult.Success -> pushRepository.setPushServiceState(PushNotificationStatus.DISABLED).h(w_2.z(result))
            else -> w_2.z(result)
        }
}
