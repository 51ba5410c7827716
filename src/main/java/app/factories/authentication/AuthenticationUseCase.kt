/*
 * Turns AuthenticationCredentials into a stream of LoginResult. PinCredentials go to the injected
 * authenticateWithPin use case. Every other kind starts with startAuthorization, then makes the
 * matching repository login call, with a polling transformer for the two kinds that poll and
 * AuthenticatedFinalizer on the whole chain. Both paths share one J0 handler that logs the error
 * and yields LoginResult.LoginFailure. The transformers receive this instance to reach
 * authenticationRepository and finalizeAuthentication, which are internal for that reason.
 */
package app.factories.authentication

import app.di.firebase.FirebaseAnalyticsTracker
import app.polling.PollData
import app.router.UseCase
import b40.b_2
import b40.o_2
import factory.session.SessionState
import functional.util.haveSameClass
import io.reactivex.Completable
import io.reactivex.Observable

class AuthenticationUseCase(
    private val firebaseRepository: FirebaseAnalyticsTracker,
    internal val authenticationRepository: AuthenticationRepository,
    private val pollData: PollData,
    private val authenticateWithPin: UseCase<PinCredentials, Observable<LoginResult>>,
    internal val finalizeAuthentication: UseCase<SessionState, Completable>,
) : UseCase<AuthenticationCredentials, o_2<LoginResult>>
{

    override fun invoke(input: AuthenticationCredentials): o_2<LoginResult> {
        val authenticationStream = if (input is PinCredentials) {
            o_2.from(authenticateWithPin(input))
        }
        else {
            // Called on every invoke with non-PIN input, before the when below picks the
            // method-specific steps.
            val initializationStep = authenticationRepository.startAuthorization()

            // With no else branch, this when compiles only if its four cases cover
            // AuthenticationCredentials. That is why the PinCredentials case stays even though the
            // if above already routes that input away; it throws if ever reached.
            val authenticationSteps = when (input) {
                is MobileIdCredentials2 ->
                    authenticationRepository.loginWithMobileId2(userId = input.userId, phoneNumber = input.phoneNumber)
                        .T()
                        .L0(PollingTransformer(pollData, this, input)::applyPolling)
                        .K(::haveSameClass)

                is SmartIdCredentials2 ->
                    authenticationRepository.loginWithSmartId2(userId = input.userId, personalCode = input.personalCode)
                        .T()
                        .L0(AlternatePollingTransformer(pollData, this, input)::applyPolling)
                        .K(::haveSameClass)

                is PinCalculatorCredentials2 ->
                    authenticationRepository.loginWithPinCalculator2(userId = input.userId, password = input.password)
                        .T()

                is PinCredentials -> throw IllegalArgumentException("PIN authentication should be handled by authenticateWithPin use case")
            }

            initializationStep
                .g(authenticationSteps)
                .L0(AuthenticatedFinalizer(this, input)::finalizeOnAuthenticated)
        }

        // The handler covers the PIN path and the non-PIN path alike. The wrapped RuntimeException
        // carries the login method in its message and the original error as its cause.
        return authenticationStream
            .J0 { error ->
                firebaseRepository.logError(
                    RuntimeException(
                        "authenticate (${input.loginMethod})",
                        error
                    )
                )

                // The lambda's result wraps the same error that was just logged.
                LoginResult.LoginFailure(error)
            }
    }

}
