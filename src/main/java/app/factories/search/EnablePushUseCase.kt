/*
 * Enables push for the app. The lambda given to t passes the mobile app id to orderPushForApp,
 * which creates a key through PushKeyCallable and sends the public key for that id to the
 * registration service. EnablePushResultMapper then writes ENABLED to the push repository when the
 * result is Success. Every other result is passed on as is, and a failed key creation is turned
 * into a NetworkError.
 */
package app.factories.search

import io.reactivex.SingleSource
import b40.w_2
import com.belleto.mobile.business.push.PushNotificationStatus
import app.crypto.CryptoService
import io.reactivex.functions.Function
import registration.RegistrationService
import app.router.StreamProvider
import functional.util.Either
import functional.util.QueryResult

class EnablePushUseCase(
    private val pushRepository: PushRepository,
    internal val cryptoRepository: CryptoService,
    private val serviceOrderingRepository: RegistrationService,
    private val getMobileAppId: StreamProvider<io.reactivex.Single<String>>
) : StreamProvider<w_2<QueryResult>> {

    override fun invoke(): w_2<QueryResult> {
        return w_2.from(getMobileAppId())
            .t { mobileAppId ->
                orderPushForApp(mobileAppId)
            }
    }

    private fun orderPushForApp(mobileAppId: String): w_2<QueryResult> {
        // PushKeyCallable reads cryptoRepository through this instance, so that property cannot be
        // private.
        return w_2.x(PushKeyCallable(this))
            .t { possiblePublicKey ->
                when (possiblePublicKey) {
                    is Either.Right -> w_2.from(serviceOrderingRepository.sendPublicKey(mobileAppId, possiblePublicKey.value)).t(EnablePushResultMapper(this))
                    // A failed key creation is reported as a network error
                    is Either.Left -> w_2.z<QueryResult>(QueryResult.NetworkError())
                }
            }
    }

    private class EnablePushResultMapper(private val enablePush: EnablePushUseCase) : Function<QueryResult, SingleSource<out QueryResult>> {

        override fun apply(t: QueryResult): SingleSource<out QueryResult> =
            when (t) {
                // Only Success writes ENABLED. Every branch hands back the same result value t.
                QueryResult.Success -> enablePush.pushRepository.setPushServiceState(PushNotificationStatus.ENABLED).h(w_2.z(t))
                else -> w_2.z(t)
            }
    }
}
