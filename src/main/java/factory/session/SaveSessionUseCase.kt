/*
 * Maps a session state to the Completable returned by the full session repository's saveSession.
 */
package factory.session

import app.router.ResultMapper
import io.reactivex.Completable

class SaveSessionUseCase(
    private val fullSessionRepository: FullSessionRepository
): ResultMapper<SessionState, Completable> {

    override fun map(input: SessionState): Completable =
        fullSessionRepository.saveSession(input)
}
