/*
 * Full-session repository that forwards every session operation to a PersistedSessionRepository
 * bound to the ACTIVE_SESSION table, while login state comes from the injected LoginStateSource.
 * The delegate receives toPersistedSession as its conversion step and ActiveSession::insert as its
 * insert step, so saved sessions become encrypted ActiveSession rows. The same instance also
 * serves callers as a SessionDeleter.
 */
package app.session2

import app.crypto.CryptoService
import app.di.firebase.FirebaseAnalyticsTracker as FirebaseRepository
import app.db.ActiveSessionTable.ACTIVE_SESSION
import com.siimkinks.sqlitemagic.insert
import com.belleto.mobile.business.authentication.login.LoginMethod
import factory.session.FullSessionRepository
import factory.session.LoginStateSource
import factory.session.SessionDeleter
import factory.session.SessionState
import factory.session.SessionTokens
import functional.util.Optional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Full session repository.
 *
 * Stores and retrieves [SessionState.ActiveSession] values from DB with encrypt/decrypt support.
 */
class ActiveSessionRepository(
    private val cryptoRepository: CryptoService,
    private val priorToSessionRepository: LoginStateSource,
    firebaseRepository: FirebaseRepository
) : FullSessionRepository, LoginStateSource by priorToSessionRepository, SessionDeleter {
    /**
     * All encryption, storage and observation is done by this delegate. useBehaviorRelay is true
     * here and false in the scoped repository. observeLoggedIn does not go through it; it comes
     * from priorToSessionRepository through interface delegation.
     */
    private val sessionRepository = PersistedSessionRepository<ActiveSession>(
        useBehaviorRelay = true,
        firebaseRepository = firebaseRepository,
        cryptoRepository = cryptoRepository,
        persistedSessionTable = ACTIVE_SESSION,
        accessTokenColumn = ACTIVE_SESSION.ACCESS_TOKEN,
        acquiredWithColumn = ACTIVE_SESSION.ACQUIRED_WITH,
        deletePersistedSessionTableProvider = ma.k_2::a,
        convertToPersistedSession = ::toPersistedSession,
        insertPersistedSessionBuilder = ActiveSession::insert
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
     * Any SessionState is accepted here, and what happens to states other than ActiveSession is
     * left entirely to the delegate.
     */
    override fun saveSession(session: SessionState): Completable =
        sessionRepository.saveSession(session)

    override fun observeSessionState(): b40.o_2<SessionState> =
        b40.o_2.from(sessionRepository.observeSessionState())

    /**
     * Also fulfils SessionDeleter, and deletion runs wholly in the delegate.
     */
    override fun deleteSession(): Completable =
        sessionRepository.deleteSession()
}

/**
 * Encrypts the access token, the refresh token and, when present, the id token, and copies
 * lifetimes and creation times as they are, leaving localId null. Because it is private to this
 * file, it does not clash with the scoped repository's function of the same name.
 */
private fun toPersistedSession(session: SessionState.ActiveSession, encrypt: (String) -> String): ActiveSession {
    val tokens = session.tokens
    return ActiveSession(
        accessToken = encrypt(tokens.accessToken.value),
        accessTokenExpiresIn = tokens.accessToken.expiresIn,
        accessTokenCreated = tokens.accessToken.created,
        refreshToken = encrypt(tokens.refreshToken.value),
        refreshTokenExpiresIn = tokens.refreshToken.expiresIn,
        refreshTokenCreated = tokens.refreshToken.created,
        idToken = tokens.idToken?.let { encrypt(it) },
        acquiredWith = session.acquiredWith
    )
}
