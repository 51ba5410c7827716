/*
 * Stores the signed-in session as an encrypted database row and exposes it as synchronous reads,
 * query-backed streams, and deferred saves and deletes. Tokens are encrypted with a key-store key
 * when saved and decrypted when read. When the relay is in use, decrypted tokens stay in memory so
 * later reads skip decryption. Saves fill the relay and deletes empty it, and a read whose
 * decryption fails clears both the table and the relay.
 */
package app.session2

import app.crypto.CryptoService
import app.di.firebase.FirebaseAnalyticsTracker
import com.belleto.mobile.business.authentication.login.LoginMethod
import factory.session.SessionState as Session
import factory.session.SessionRepository
import factory.session.SessionTokens
import functional.util.Absent
import functional.util.Left
import functional.util.Optional
import functional.util.Right
import functional.util.Some
import functional.util.right
import functional.util.toOptional

/**
 * Alias shared by saving, which may create the key, and reading, which only looks the key up.
 */
private const val SESSION_KEYSTORE_ALIAS = "session_key_alias"

class PersistedSessionRepository<T : PersistedSession>(
    useBehaviorRelay: Boolean,
    private val firebaseRepository: FirebaseAnalyticsTracker,
    internal val cryptoRepository: CryptoService,
    private val persistedSessionTable: app.db.Table<T>,
    private val accessTokenColumn: app.db.Column<String, String, CharSequence, T, Any>,
    private val acquiredWithColumn: app.db.Column<LoginMethod, LoginMethod, LoginMethod, T, Any>,
    private val deletePersistedSessionTableProvider: javax.inject.Provider<na.b_2>,
    private val convertToPersistedSession: (Session.ActiveSession, (String) -> String) -> T,
    private val insertPersistedSessionBuilder: (T) -> na.c_2
) : SessionRepository {

    /**
     * With useBehaviorRelay false, NoValueSubject discards every write, so cachedTokens stays
     * Absent and every token read goes to the database and decrypts.
     */
    private val cachedSessionTokensStream: m9.d_2<Optional<SessionTokens>> = if (useBehaviorRelay) {
        m9.b_2.F1(Absent)
    } else {
        NoValueSubject()
    }

    // Only a behavior relay holds cached tokens; any other stream counts as empty.
    private fun cachedTokens(): Optional<SessionTokens> {
        val stream = cachedSessionTokensStream
        return if (stream is m9.b_2) checkNotNull(stream.G1()) else Absent
    }

    /**
     * Cached tokens win. On a miss the row is read and decrypted, which refills the relay on
     * success, and a signed-out state yields null.
     */
    override fun getTokens(): SessionTokens? {
        return when (val cachedTokens = cachedTokens()) {
            Absent -> when (val state = getSessionState()) {
                is Session.ActiveSession -> state.tokens
                Session.SignedOutSession -> null
            }
            is Some -> cachedTokens.value
        }
    }

    /**
     * No row gives SignedOutSession without touching the key; a row goes through
     * toBusinessSession, which may delete it.
     */
    override fun getSessionState(): Session {
        // First persisted session row, read once
        val persistedSession: T? = app.db.k3_2.c(app.db.k3_2.d(), persistedSessionTable)
            .g()
            .b()
        return persistedSession?.toBusinessSession() ?: Session.SignedOutSession
    }

    /**
     * Each query result is mapped to a digest of the stored, still-encrypted token, with Absent as
     * the fallback, so subscribers never receive the plain token.
     */
    override fun observeAccessToken(): b40.o_2<Optional<String>> {
        return app.db.k3_2.a(app.db.k3_2.d(), accessTokenColumn)
            .c(persistedSessionTable)
            .g()
            .a()
            .j1 { query ->
                query.g()
                    // MD5 shortens the long encrypted access token
                    .x { encryptedAccessToken -> cryptoRepository.md5(encryptedAccessToken).toOptional() }
                    .j(Absent)
                    .I()
            }
    }

    override fun observeLoginMethod(): b40.w_2<LoginMethod> {
        return app.db.k3_2.a(app.db.k3_2.d(), acquiredWithColumn)
            .c(persistedSessionTable)
            .g()
            .a()
            .F1(LoginMethod.UNKNOWN)
    }

    override fun saveSession(session: Session): b40.b_2 {
        // Any non-active state is saved by deleting the stored session.
        if (session !is Session.ActiveSession) {
            return deleteSession()
        }
        // Work is deferred into the returned b40.b_2 and runs the delete, encryption, insert and
        // relay update inside one transaction.
        return b40.b_2.r {
            val transaction = app.db.d4_2.d()
            try {
                // The delete sits outside the inner try, so its failures propagate without the
                // Firebase report.
                deletePersistedSessionTableProvider
                    .get()
                    .b()

                try {
                    val key = when (val keyResult = cryptoRepository
                        .getOrCreateKeyForLocalCryptography(SESSION_KEYSTORE_ALIAS)) {
                        is Right -> keyResult.value
                        is Left -> throw keyResult.value
                    }

                    // Passed to convertToPersistedSession so the tokens are encrypted before the
                    // row is built and inserted.
                    val encryptionBlock: (String) -> String = { token ->
                        when (val encrypted = cryptoRepository.encryptLocalMessage(token, key.right())) {
                            is Right -> encrypted.value
                            is Left -> throw encrypted.value
                        }
                    }

                    convertToPersistedSession.invoke(session, encryptionBlock)
                        .let { persistedSession -> insertPersistedSessionBuilder.invoke(persistedSession).b() }
                } catch (throwable: Throwable) {
                    // Failures are reported to Firebase before being rethrown
                    firebaseRepository.logError(RuntimeException("saveSession", throwable))

                    throw throwable
                }

                // Reached only after the insert succeeded, so the relay never holds tokens whose
                // insert threw.
                cachedSessionTokensStream.c(session.tokens.toOptional())

                // Called only when no earlier step threw; P0 in the finally block runs on every
                // path.
                transaction.x0()
            } finally {
                transaction.P0()
            }
        }
    }

    /**
     * Each emitted query result is converted as in getSessionState, so a failed decryption here
     * also deletes the stored session; the fallback is SignedOutSession.
     */
    override fun observeSessionState(): b40.o_2<Session> {
        return app.db.k3_2.c(app.db.k3_2.d(), persistedSessionTable)
            .g()
            .a()
            .j1 { query ->
                query.g()
                    .x { persistedSession -> persistedSession.toBusinessSession() }
                    .j(Session.SignedOutSession)
                    .I()
            }
    }

    /**
     * Deferred delete; the relay is reset to Absent in the callback chained after it.
     */
    override fun deleteSession(): b40.b_2 {
        return deletePersistedSessionTableProvider
            .get()
            .a()
            .y()
            .m { cachedSessionTokensStream.c(Absent) }
    }

    /**
     * Synchronous form of deleteSession, used by toBusinessSession when a stored row cannot be
     * decrypted.
     */
    fun clearSession() {
        deletePersistedSessionTableProvider.get().b()
        cachedSessionTokensStream.c(Absent)
    }

    /**
     * Uses the cached tokens when present; otherwise decrypts the persisted session
     * and caches its tokens, or clears the session when decryption fails.
     */
    fun T.toBusinessSession(): Session {
        val toBusinessSession: (SessionTokens) -> Session = ToBusinessSessionFunction(this)

        return when (val cachedTokens = cachedTokens()) {
            Absent -> {
                val sessionState = try {
                    // Reading only looks the key up. If it is missing, the Left is thrown and
                    // caught below, giving SignedOutSession.
                    val key = when (val keyResult = cryptoRepository
                        .getKeyForLocalCryptography(SESSION_KEYSTORE_ALIAS)) {
                        is Right -> keyResult.value
                        is Left -> throw keyResult.value
                    }
                    // The cast matches AccessTokenDecrypter's PersistedSession-typed parameter;
                    // the decrypter only reads cryptoRepository from it.
                    @Suppress("UNCHECKED_CAST")
                    val accessTokenDecrypter: (String) -> String = AccessTokenDecrypter(
                        this@PersistedSessionRepository as PersistedSessionRepository<PersistedSession>,
                        key
                    )
                    decryptSession(accessTokenDecrypter)
                } catch (exception: Exception) {
                    // Any exception from the key lookup or decryptSession becomes a signed-out
                    // state.
                    Session.SignedOutSession
                }
                when (sessionState) {
                    is Session.ActiveSession -> cachedSessionTokensStream.c(
                        sessionState.tokens.toOptional()
                    )
                    // For example, if the key is gone from the key store, the result is
                    // SignedOutSession, so the rows are deleted and the relay emptied; the next
                    // read finds no row and skips decryption.
                    Session.SignedOutSession -> clearSession()
                }
                sessionState
            }
            is Some -> toBusinessSession.invoke(cachedTokens.value)
        }
    }

    // Relay without a value: accepted values are dropped and subscribing is not supported.
    class NoValueSubject<T> : m9.d_2<T>() {
        override fun f1(observer: b40.u_2<in T>) {
            rejectSubscriber(observer)
        }

        override fun c(value: T) {
        }

        fun rejectSubscriber(observer: b40.u_2<in T>): Nothing = throw NotImplementedError()
    }
}
