/*
 * Stores login state in two places: string preferences and a LOGIN_INFO table. The preferences
 * keep the last logged-in user id, one shared login user id and the last used method name. The
 * table holds one entry per login method with its extra text. Saving writes the preferences first
 * and then the row. Reading credentials pairs a row's extra with the shared user id as it stands
 * at emission time.
 */
package app.login

import app.login.domain.LoginCredentialsRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import com.belleto.mobile.business.authentication.login.LoginMethod
import functional.util.Absent
import functional.util.Optional
import functional.util.toOptional
import app.preferences3.AppPreferences as RxSharedPreferences
import com.siimkinks.sqlitemagic.DELETE
import com.siimkinks.sqlitemagic.FROM
import com.siimkinks.sqlitemagic.IS
import app.db.LoginInfoTable.LOGIN_INFO
import com.siimkinks.sqlitemagic.SELECT
import com.siimkinks.sqlitemagic.WHERE
import app.db.persist

class LoginUserRepository(val appPreferences: RxSharedPreferences) : LoginCredentialsRepository {

    /**
     * Defaults to an empty string, which the observers below turn into Absent.
     */
    private val lastLoggedInUserId = appPreferences.getStringWithDefault(PREF_LAST_LOGGED_IN_USER_ID_V2, "")

    private val loginUserId = appPreferences.getStringWithDefault("loginUserId", "")

    private val lastUsedLoginMethod = appPreferences.getStringWithDefault("lastUsedLoginMethod", "")

    override fun getLastLoggedInUserId(): String = lastLoggedInUserId.get()


    override fun loadUserIds(): Single<Optional<String>> {
        // Reads the "lastLoggedInUser" key, not the key behind lastLoggedInUserId. It takes only
        // its first emission, and a blank value becomes Absent.
        return appPreferences.getString("lastLoggedInUser")
            .observe()
            .map {
                if (it.isNotBlank())
                    it.toOptional()
                else
                    Absent
            }
            .firstOrError()
    }

    override fun observeLastLoggedInUserId(): Observable<Optional<String>> {
        return lastLoggedInUserId
            .observe()
            .map {
                if (it.isNotBlank())
                    it.toOptional()
                else
                    Absent
            }
    }

    /**
     * The write is deferred until the Completable is subscribed.
     */
    override fun setLastLoggedInUserId(userId: String) = Completable.fromAction {
        lastLoggedInUserId.set(userId)
    }

    /**
     * Gives the current value once: the preference observation emits its present value, and
     * firstOrError stops there.
     */
    override fun getSavedUserIds(): Single<Optional<String>> {
        return observeLastLoggedInUserId().firstOrError()
    }

    override fun saveLoginInfo(
        loginMethod: LoginMethod,
        userId: String,
        extra: String?
    ): Completable {
        // The user id goes only to the shared preference and never into the row, so all methods
        // share the one id last saved. A null extra is stored as "".
        return Completable.fromAction {
            lastUsedLoginMethod.set(loginMethod.name)
            loginUserId.set(userId)
        }.andThen(
            LoginInfo(
                loginMethod = loginMethod,
                extra = extra ?: ""
            )
                .persist()
                .byColumn(LOGIN_INFO.LOGIN_METHOD)
                .observe()
                .ignoreElement()
        )
    }

    /**
     * The method is stored by enum name. A blank value, or a name no longer among the constants,
     * gives UNKNOWN.
     */
    override fun lastUsedLoginMethod(): LoginMethod {
        val lastUsedMethodName = lastUsedLoginMethod.get()
        return LoginMethod.values().firstOrNull {
            it.name == lastUsedMethodName
        } ?: LoginMethod.UNKNOWN
    }

    override fun observeSavedLoginCredentials(loginMethod: LoginMethod): Observable<Pair<String, String>> {
        return (SELECT
            FROM LOGIN_INFO
            WHERE (LOGIN_INFO.LOGIN_METHOD IS loginMethod))
            .takeFirst()
            .observe()
            .runQueryOrDefault(
                LoginInfo(
                    loginMethod = loginMethod,
                    extra = ""
                )
            )
            .map {
                loginUserId.get() to it.extra
            }
    }

    /**
     * Emits Unit each time the row-count query re-emits, as a plain change signal.
     */
    override fun observeSavedCredentialsChange(): Observable<Unit> {
        return (SELECT
            FROM LOGIN_INFO)
            .count()
            .observe()
            .map { }
    }

    /**
     * Clears the shared user id, then deletes every row in LOGIN_INFO, whatever the method.
     */
    override fun removeSavedCredentials(userId: String): Completable {
        return Completable.fromAction {
            loginUserId.set("")
        }.andThen(
            (DELETE
                FROM LOGIN_INFO)
                .observe()
                .ignoreElement()
        )
    }

    companion object {
        private const val PREF_LAST_LOGGED_IN_USER_ID_V2 = "lastLoggedInUserIdPreference"
    }
}
