/*
 * Scoped counterpart of the full session repository: every session operation is forwarded to a
 * PersistedSessionRepository bound to the ACTIVE_SCOPED_SESSION table, with ActiveScopedSession as
 * the stored row. Unlike the full repository, it takes no LoginStateSource and builds its delegate
 * with useBehaviorRelay set to false.
 */
package app.session2

import app.crypto.CryptoService
import app.di.firebase.FirebaseAnalyticsTracker as FirebaseRepository
import app.db.ActiveScopedSessionTable.ACTIVE_SCOPED_SESSION
import com.siimkinks.sqlitemagic.insert
import com.belleto.mobile.business.authentication.login.LoginMethod
import factory.session.SessionDeleter
import factory.session.SessionState
import factory.session.SessionTokens
import functional.util.Optional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import velnonix.ScopedSessionRepository

/**
 * Implements ScopedSessionRepository and SessionDeleter, and a single delegate satisfies both.
 */
class ScopedActiveSessionRepository(
    private val cryptoRepository: CryptoService,
    firebaseRepository: FirebaseRepository,
) : ScopedSessionRepository, SessionDeleter {

    /**
     * Wired to the scoped table's columns and deletion provider. The row conversion is this file's
     * private toPersistedSession, not the one in the full repository.
     */
    private val sessionRepository = PersistedSessionRepository<ActiveScopedSession>(
        useBehaviorRelay = false,
        firebaseRepository = firebaseRepository,
        cryptoRepository = cryptoRepository,
        persistedSessionTable = ACTIVE_SCOPED_SESSION,
        accessTokenColumn = ACTIVE_SCOPED_SESSION.ACCESS_TOKEN,
        acquiredWithColumn = ACTIVE_SCOPED_SESSION.ACQUIRED_WITH,
        deletePersistedSessionTableProvider = ma.i_2::a,
        convertToPersistedSession = ::toPersistedSession,
        insertPersistedSessionBuilder = ActiveScopedSession::insert
    )

    override fun getTokens(): SessionTokens? =
        sessionRepository.getTokens()

    override fun getSessionState(): SessionState =
        sessionRepository.getSessionState()

    override fun observeAccessToken(): b40.o_2<Optional<String>> =
        b40.o_2.from(sessionRepository.observeAccessToken())

    override fun observeLoginMethod(): b40.w_2<LoginMethod> =
        b40.w_2.from(sessionRepository.observeLoginMethod())

    /**
     * The id token of a saved session is not kept, since the scoped row type has no field for it.
     */
    override fun saveSession(session: SessionState): Completable =
        sessionRepository.saveSession(session)

    override fun observeSessionState(): b40.o_2<SessionState> =
        b40.o_2.from(sessionRepository.observeSessionState())

    override fun deleteSession(): Completable =
        sessionRepository.deleteSession()
}

/**
 * Encrypts only the access and refresh token values. tokens.idToken is never read, so a later
 * decryptSession returns idToken as null.
 */
private fun toPersistedSession(session: SessionState.ActiveSession, encrypt: (String) -> String): ActiveScopedSession {
    val tokens = session.tokens
    return ActiveScopedSession(
        accessToken = encrypt(tokens.accessToken.value),
        accessTokenExpiresIn = tokens.accessToken.expiresIn,
        accessTokenCreated = tokens.accessToken.created,
        refreshToken = encrypt(tokens.refreshToken.value),
        refreshTokenExpiresIn = tokens.refreshToken.expiresIn,
        refreshTokenCreated = tokens.refreshToken.created,
        acquiredWith = session.acquiredWith
    )
}
