/*
 * Supplies the mobile app id, preferring the id the registration service already holds and
 * otherwise running an activation sync and taking the id from its successful result.
 */
package app.factories.core3

import app.router.StreamProvider
import com.belleto.mobile.business.util.RequirementNotSatisfiedException
import io.reactivex.Single
import registration.RegistrationResult as MobileAppActivationResult
import registration.RegistrationService

class MobileAppIdProvider(
    private val serviceOrderingRepository: RegistrationService,
    private val syncMobileAppId: StreamProvider<Single<MobileAppActivationResult>>
) : StreamProvider<Single<String>> {
    override fun provide(): Single<String> {
        val orderingRepository = serviceOrderingRepository.observeMobileAppId()
        // syncMobileAppId.provide() is called while the chain is built, but its Single is
        // subscribed only when the stored id is empty.
        return orderingRepository.switchIfEmpty(
            syncMobileAppId.provide()
                .flatMap { extractMobileAppId(it) }
        )
    }

    companion object {
        /**
         * Throws instead of returning Single.error. Inside flatMap, RxJava turns the throw into an
         * error signal, but a direct caller gets the exception.
         */
        fun extractMobileAppId(result: MobileAppActivationResult): Single<String> =
            when (result) {
                is MobileAppActivationResult.Success -> Single.just(result.mobileAppId)
                is MobileAppActivationResult.Error ->
                    throw RequirementNotSatisfiedException(
                        MOBILE_APP_ACTIVATION_SHOULD_HAVE_BEEN_SUCCESSFUL
                    )
            }
        private const val MOBILE_APP_ACTIVATION_SHOULD_HAVE_BEEN_SUCCESSFUL =
            "Mobile app activation should have been successful"
    }
}
