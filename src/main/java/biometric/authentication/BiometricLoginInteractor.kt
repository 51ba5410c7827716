/*
 * Runs a biometric login as a stream of LoginResult values for a given Signature. It needs both
 * the stored mobile app id and a started authorization, then logs in with the last logged-in user
 * id. A ChallengeRequired answer starts repeated status polling until some other result arrives. A
 * Success is held back until authorization is finished with the biometrics method and the session
 * is finalized, and only then re-emitted. The stream ends after the first LoginFailure, and any
 * error is logged and turned into a LoginFailure.
 */
package biometric.authentication

import app.di.firebase.FirebaseAnalyticsTracker
import app.factories.authentication.AuthenticationRepository
import app.factories.authentication.LoginResult
import app.login.domain.LoginCredentialsRepository
import app.polling.PollData
import app.router.ResultMapper
import com.belleto.mobile.business.authentication.login.LoginMethod
import factory.session.SessionState
import functional.util.TimeSpan
import functional.util.haveSameClass
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.Singles
import java.security.Signature
import java.util.concurrent.TimeUnit
import registration.RegistrationView

/**
 * Implements ResultMapper so the login can be invoked directly with a Signature;
 * finalizeAuthentication is applied only to the session of a successful login.
 */
class BiometricLoginInteractor(
    private val firebaseRepository: FirebaseAnalyticsTracker,
    private val loginCredentialsRepository: LoginCredentialsRepository,
    private val localServiceOrderingRepository: RegistrationView,
    private val authenticationRepository: AuthenticationRepository,
    private val biometricAuthenticationRepository: BiometricAuthenticationRepository,
    private val finalizeAuthentication: ResultMapper<SessionState, Completable>
) : ResultMapper<Signature, Observable<LoginResult>> {

    override fun invoke(input: Signature): Observable<LoginResult> {
        // Both sources must succeed before login starts; the Completable is mapped to Unit only so
        // it can be zipped, and that value is ignored.
        return Singles.zip(
            // fails when there is no mobile app id
            localServiceOrderingRepository
                .observeMobileAppId()
                .toSingle(),
            authenticationRepository
                .startAuthorization()
                .toSingleDefault(Unit)
        )
            .flatMapObservable {
                // Only the first zipped value, the mobile app id, is used.
                val (mobileAppId) = it
                val loginId = loginCredentialsRepository.getLastLoggedInUserId()

                // publish shares the one login call between the direct emission and the polling
                // branch, so the login request is subscribed only once.
                biometricAuthenticationRepository
                    .loginWithBiometrics(loginId, mobileAppId, input)
                    .toObservable()
                    .publish { stream ->
                        Observable.merge(
                            stream,
                            // keep polling while the authentication is in progress
                            stream
                                .filter { it is LoginResult.ChallengeRequired }
                                .flatMap {
                                    // Each completed status call is repeated via the policy's
                                    // timer, and takeUntil passes the first non-challenge result
                                    // before stopping. The distinctUntilChanged below drops
                                    // consecutive results of the same class. For example, an
                                    // initial ChallengeRequired followed by a polled
                                    // ChallengeRequired reaches downstream once.
                                    authenticationRepository
                                        .pollAuthenticationStatus(loginId)
                                        .toObservable()
                                        .repeatWhen { completions -> completions.flatMap { pollRetryPolicy.createTimer() } }
                                        .delay(pollRetryPolicy.delay.amount, pollRetryPolicy.delay.unit)
                                        .takeUntil { it !is LoginResult.ChallengeRequired }
                                }
                        )
                    }
                    .distinctUntilChanged { first, second -> haveSameClass(first, second) }
            }
            .publish { upstream ->
                Observable.merge(
                    upstream.filter { it !is LoginResult.Success },
                    upstream
                        .filter { it is LoginResult.Success }
                        .cast(LoginResult.Success::class.java)
                        .flatMap { authenticatedProgress ->
                            authenticationRepository
                                .finishAuthorization(LoginMethod.BIOMETRICS)
                                .flatMapObservable { session ->
                                    finalizeAuthentication(session)
                                        .andThen(
                                            Observable.just(authenticatedProgress)
                                        )
                                }
                        }
                )
            }
            // stop the stream once a failure is emitted
            .takeUntil { it is LoginResult.LoginFailure }
            .onErrorReturn {
                // Errors from any step, such as a missing mobile app id or a failed finalization,
                // are logged wrapped with an operation tag.
                firebaseRepository.logError(
                    RuntimeException(
                        "authenticateWithBiometrics",
                        it
                    )
                )
                // The error becomes the stream's last item instead of terminating it with an
                // error.
                LoginResult.LoginFailure(it)
            }
    }

    /**
     * A zero delay means the delay operator above adds no wait to polled results; the one-second
     * interval is left to createTimer.
     */
    private val pollRetryPolicy: PollData = PollData(
        delay = TimeSpan(0, TimeUnit.SECONDS),
        interval = TimeSpan(1, TimeUnit.SECONDS)
    )
}
