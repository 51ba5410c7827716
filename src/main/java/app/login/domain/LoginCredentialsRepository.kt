/*
 * Storage contract for saved login credentials and the last logged-in user id, exposed as Rx
 * singles, observables and completables. Credentials for each login method arrive as a pair of
 * user id and extra value. Changes are signalled only as Unit events, so callers re-read state
 * such as lastUsedLoginMethod on each event. Two default methods delegate to abstract ones.
 */
package app.login.domain

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import com.belleto.mobile.business.authentication.login.LoginMethod
import functional.util.Optional

interface LoginCredentialsRepository {

    fun getSavedUserIds(): Single<Optional<String>>

    fun observeSavedCredentialsChange(): Observable<Unit>

    fun observeSavedLoginCredentials(loginMethod: LoginMethod): Observable<Pair<String, String>>

    fun removeSavedCredentials(userIdentity: String): Completable

    fun setLastLoggedInUserId(userIdentity: String): Completable

    fun observeLastLoggedInUserId(): Observable<Optional<String>>

    fun saveLoginInfo(loginMethod: LoginMethod, userId: String, extra: String?): Completable

    fun lastUsedLoginMethod(): LoginMethod

    fun loadUserIds(): Single<Optional<String>>

    fun getLastLoggedInUserId(): String

    /** The old app's user id (loadUserIds) and its saving as the last one, as the migration names them. */
    fun getUserIdFromOldApp(): b40.w_2<Optional<String>> = b40.w_2.from(loadUserIds())

    /**
     * This default delegates straight to setLastLoggedInUserId, so an implementation's override of
     * that method also changes what this call does.
     */
    fun setSavedLoginUserId(userId: String): Completable = setLastLoggedInUserId(userId)

}
