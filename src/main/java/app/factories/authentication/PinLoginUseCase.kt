/*
 * Signs in with a PIN. validatePin turns the credentials into a Signature or an error, and an
 * error becomes a single LoginFailure. On success, the stored mobile app id is combined with
 * startAuthorization, then logInWithPin gets the last logged-in user id, that id and the
 * signature. ChallengeRequired progress leads to pollAuthenticationStatus for the same user, timed
 * by pollData. A Success goes through finishAuthorization and finalizeAuthentication, while other
 * progress passes on as is.
 */
package app.factories.authentication

import app.login.domain.LoginCredentialsRepository
import app.polling.PollData
import app.router.ResultMapper
import b40.b_2
import b40.o_2
import b40.w_2
import b50.f_2
import com.belleto.mobile.business.authentication.login.LoginMethod
import factory.session.SessionState
import functional.util.Either
import functional.util.TimeSpan
import functional.util.classesAreEqual
import io.reactivex.functions.Predicate
import registration.RegistrationView
import java.security.Signature
import java.util.concurrent.TimeUnit
import app.factories.authentication.LoginResult as AuthenticationProgress

class PinLoginUseCase(
    private val loginCredentialsRepository: LoginCredentialsRepository,
    private val localServiceOrderingRepository: RegistrationView,
    private val authenticationRepository: AuthenticationRepository,
    private val validatePin: ResultMapper<AuthenticationCredentials.PinCredentials, Either<Throwable, Signature>>,
    private val logInWithPin: ResultMapper<PinAuthCredentials, w_2<AuthenticationProgress>>,
    private val finalizeAuthentication: ResultMapper<SessionState, io.reactivex.Completable>
) : ResultMapper<AuthenticationCredentials.PinCredentials, o_2<AuthenticationProgress>> {

    /**
     * Spans of zero and one second. The polling chain reads the delay amount and unit and calls
     * createTimer.
     */
    private val pollData = PollData(TimeSpan(0, TimeUnit.SECONDS), TimeSpan(1, TimeUnit.SECONDS))

    /**
     * The PIN is validated first, so an invalid PIN never reaches startAuthorization or
     * logInWithPin. A Left is wrapped as LoginFailure carrying the validation error.
     */
    override operator fun invoke(credentials: AuthenticationCredentials.PinCredentials): o_2<AuthenticationProgress> =
        w_2.x { validatePin(credentials) }
            .w { pinValidationResult ->
                when (pinValidationResult) {
                    is Either.Right -> f_2.a(
                        // fails when no mobile app id is stored
                        localServiceOrderingRepository.observeMobileAppId().J(),
                        authenticationRepository.startAuthorization().M(Unit)
                    ).w { (mobileAppId, _) ->
                        val loggedInUserId = loginCredentialsRepository.getLastLoggedInUserId()
                        val signature = pinValidationResult.value

                        // The user id is the last logged-in one from loginCredentialsRepository,
                        // the same id the status poll uses, not credentials.userId.
                        logInWithPin(PinAuthCredentials(
                            loggedInUserId,
                            mobileAppId,
                            signature
                        ))
                            .T()
                            .L0 { stream ->
                                o_2.x0(
                                    stream,
                                    // keep polling while the login is still in progress
                                    stream.X { it is AuthenticationProgress.ChallengeRequired }
                                        .b0 {
                                            // Each poll asks about loggedInUserId. The closing
                                            // test is true for the first value that is not
                                            // ChallengeRequired, such as Success or LoginFailure.
                                            authenticationRepository.pollAuthenticationStatus(loggedInUserId)
                                                .T()
                                                .N0 { it.b0 { pollData.createTimer() } }
                                                .G(pollData.delay.amount, pollData.delay.unit)
                                                .q1 { it !is AuthenticationProgress.ChallengeRequired }
                                        }
                                )
                            }
                            .K(::classesAreEqual)
                    }.L0 { logInProgress ->
                        val otherProgress = logInProgress.X(NotAuthenticatedPredicate)
                        // Success values take this path. finishAuthorization with LoginMethod.PIN
                        // yields the session, and finalizeAuthentication of that session is
                        // chained with the same Success value.
                        val successState = logInProgress
                            .X { it is AuthenticationProgress.Success }
                            .n(AuthenticationProgress.Success::class.java)

                        // NotAuthenticatedPredicate and the Success test send each progress value
                        // to exactly one of the two branches passed to o_2.x0, so no value is
                        // dropped or doubled.
                        o_2.x0(
                            otherProgress,
                            successState.b0 { authenticatedProgress ->
                                authenticationRepository
                                    .finishAuthorization(LoginMethod.PIN)
                                    .w { session ->
                                        b_2.from(finalizeAuthentication(session)).g(o_2.t0(authenticatedProgress))
                                    }
                            }
                        )
                    }
                    is Either.Left -> o_2.t0(AuthenticationProgress.LoginFailure(error = pinValidationResult.value))
                }
            }
            // complete once a failure has been emitted
            .q1 { it.isFailed() }

    /**
     * True only for LoginFailure; the final test on the whole stream uses it.
     */
    private fun AuthenticationProgress.isFailed(): Boolean = this is AuthenticationProgress.LoginFailure

    /**
     * Passes every progress value except Success, so ChallengeRequired and LoginFailure go to
     * otherProgress.
     */
    private object NotAuthenticatedPredicate : Predicate<AuthenticationProgress> {

        override fun test(t: AuthenticationProgress): Boolean = t !is AuthenticationProgress.Success
    }
}
