/*
 * Adds a polling branch to a LoginResult stream: results that CancelledFilter accepts lead to
 * pollMobileId2 calls for the credentials' userId, timed by PollData's timer and delay. The
 * original stream and that branch are then both passed to o_2.x0.
 */
package app.factories.authentication

import app.polling.PollData
import b40.o_2
import b40.s_2

internal class PollingTransformer(
    private val pollData: PollData,
    private val authenticationUseCase: AuthenticationUseCase,
    private val credentials: AuthenticationCredentials,
) {

    /**
     * Same shape as AlternatePollingTransformer.applyPolling; only the repository poll call
     * differs.
     */
    fun applyPolling(stream: o_2<LoginResult>): s_2<LoginResult> {
        val pollingSteps = stream
            .X(CancelledFilter::isCancelled)
            .b0 { _ ->
                authenticationUseCase.authenticationRepository.pollMobileId2(userId = credentials.userId)
                    .T()
                    .N0 { signals ->
                        signals.b0 {
                            pollData.createTimer()
                        }
                    }
                    .G(pollData.delay.time, pollData.delay.unit)
                    .q1(NotCancelledFilter::isNotCancelled)
            }

        return o_2.x0(stream, pollingSteps)
    }

}
